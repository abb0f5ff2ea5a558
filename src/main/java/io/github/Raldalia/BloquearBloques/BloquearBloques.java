package io.github.Raldalia.BloquearBloques;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class BloquearBloques extends JavaPlugin {
    public static Archivo IDIOMA;
    public static Archivo CONFIG;
    public static Eventos EVENTOS;
    public static List MAT_GEN;             //materiales bloqueados globalmente
    public static List MAT_LOCALES;         //materiales bloqueados segun mundo
        
    @Override
    public void onEnable() {
        // Order matters: CONFIG must exist before the material lists and the language key are read
        // from it. The listener is registered last so it never sees unloaded lists.
        CargarConfiguracion();              //Cargar archivo de configuracion
        obtenerMateriales();                //Cargar lista de materiales globales y locales
        CargarIdioma();                     //Cargar archivo de idioma
        CargarComandos();                   //Cargar comandos
        CargarEventos();                    //Cargar eventos
    }
    
    /**
     * Creates the subfolder as a side effect. An empty folder name checks the data folder root
     * instead.
     */
    public boolean existeArchivo(String carpeta, String nombre) {
        File archivo;
        
        if(carpeta.length() != 0){
            File dir = new File(this.getDataFolder() +
                "/" + carpeta);
            dir.mkdirs();
            
            archivo = new File(this.getDataFolder() + 
                    "/" + carpeta, nombre + ".yml");
        }else
            archivo = new File(this.getDataFolder(), nombre + ".yml");
        
        return archivo.exists();
    }
    
    //Configuracion
    private void CargarConfiguracion() {
        CONFIG = new Archivo(this, "", "config");
        
        // World sections are generated only when no config.yml is found, so existing per-world
        // settings are not overwritten here.
        if(!existeArchivo("", "config"))
            GenerarMundos();
    }
    
    //Idiomas
    private boolean CargarIdioma() {
        // A missing "idioma" key makes the check look for "null.yml", which fails and falls back
        // to "es".
        String idioma = CONFIG.getConfig().getString("idioma");

        if(comprobarIdioma(idioma)){                        //Si configuro un idioma existente se lo usa
            IDIOMA = new Archivo(this, "idiomas", idioma);
        }else                                               //Si no existe el idioma se usa espanol
            IDIOMA = new Archivo(this, "idiomas", "es");
        
        IDIOMA.getConfig();                                 //Cargar archivo de configuracion en IDIOMA
        
        return IDIOMA.cargado();                            //true si se cargo el archivo
    }
    
    //Comandos
    private void CargarComandos() {
        this.getCommand("bb").setExecutor(new Comandos(this));
    }
    
    //Eventos
    private void CargarEventos() {
        EVENTOS = new Eventos(this);
        this.getServer().getPluginManager().registerEvents(EVENTOS, this);
    }
    
    private boolean comprobarIdioma(String idioma) {
        File archivo = new File(this.getDataFolder() + 
                    "/idiomas", idioma + ".yml");
        return archivo.exists();
    }
    
    private void GenerarMundos() {
        List mundosActuales = this.getServer().getWorlds();
        // Resets the whole "mundos" section. Every loaded world then starts disabled with an empty
        // material list.
        CONFIG.getConfig().set("mundos", new ArrayList());

        for(Integer i = 0; i < mundosActuales.size(); i++){
            World mundo = (World)mundosActuales.get(i);
                                    
            CONFIG.getConfig().set("mundos." + mundo.getName(), new ArrayList());
            CONFIG.getConfig().set("mundos." + mundo.getName() + ".habilitado", false);
            CONFIG.getConfig().set("mundos." + mundo.getName() + ".materiales", new ArrayList());
        }
        
        CONFIG.guardarDatos();
        
        //Elimina la variable ya q no sirve mas
        mundosActuales = null;
    }
    
    /**
     * Public because commands call it after each change, so the cached lists follow the saved
     * config.
     */
    public void obtenerMateriales() {
        MAT_GEN = CONFIG.getConfig().getList("materialesGlobales");  //carga materiales bloqueados globalmente
        
        // An empty global list becomes null, which is how Eventos knows to skip the global check.
        // Both branches still load the per-world lists.
        if(MAT_GEN.size() == 0) {   //si no hay materiales bloqueados en la lista...
            //libera memoria
            MAT_GEN = null;
            
            obteMatLoc();
        } else 
            obteMatLoc();
    }
    
    /**
     * Builds one entry per loaded world. Worlds with no materials keep a null list.
     */
    private void obteMatLoc() {
        MAT_LOCALES = new ArrayList();
        boolean entro = false;
        List mundosActuales = this.getServer().getWorlds();

        for(Integer i = 0; i < mundosActuales.size(); i++){
            World mundo = (World)mundosActuales.get(i);
            
            MaterialesMundo datMundo = new MaterialesMundo();              
            datMundo.setNombreMundo(mundo.getName());
            
            List mat = CONFIG.getConfig().getList("mundos." + mundo.getName() + ".materiales");     //obtiene una lista de materiales bloqueados
            
            if(mat != null && mat.size() > 0){          //si hay almenos un material bloqueado en la lista...
                datMundo.setMateriales(mat);
                entro = true;
            }
                      
            MAT_LOCALES.add(datMundo);
        }
        
        // If no world has any material, the whole list is null so Eventos can skip the per-world
        // check.
        if(!entro)
            MAT_LOCALES = null;
    }
}
