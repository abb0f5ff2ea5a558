package io.github.Raldalia.BloquearBloques;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Archivo <carpeta>/<nombre>.yml de la carpeta de datos del plugin. Si no existe ahi se lee la
 * copia que trae el jar. El constructor no escribe nada.
 */
public class Archivo {
    private final BloquearBloques plugin;
    private final String ruta;              //ruta relativa: "<carpeta>/<nombre>.yml" o "<nombre>.yml"
    private final File archivo;             //el archivo en la carpeta de datos
    private FileConfiguration config = null;

    public Archivo(BloquearBloques plugin, String carpeta, String nombre) {
        this.plugin = plugin;
        this.ruta = (carpeta.length() != 0 ? carpeta + "/" : "") + nombre + ".yml";
        this.archivo = new File(plugin.getDataFolder(), ruta);
    }

    //Carga el archivo la primera vez, despues devuelve siempre el mismo
    public FileConfiguration getConfig() {
        if(config == null){
            if(archivo.exists())                            //si esta en la carpeta de datos se usa ese
                config = YamlConfiguration.loadConfiguration(archivo);
            else                                            //si no, el que viene en el jar
                config = YamlConfiguration.loadConfiguration(new InputStreamReader(this.plugin.getResource(ruta), StandardCharsets.UTF_8));
        }

        return config;
    }

    //Guarda en la carpeta de datos lo que tiene getConfig()
    public void guardarDatos() {
        archivo.getParentFile().mkdirs();

        try {
            getConfig().save(archivo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //true si ya se cargo el contenido del archivo
    public boolean cargado() {
        return config != null;
    }
}
