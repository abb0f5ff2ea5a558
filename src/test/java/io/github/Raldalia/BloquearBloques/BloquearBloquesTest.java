/*
 * Drives the plugin end to end through stub.ConsoleServer and checks both the text each typed line
 * prints and what ends up in BloquearBloques/config.yml. Each test writes any starting files with
 * escribir before calling iniciar, because the plugin reads its data folder only while it is being
 * enabled. config() rereads the file from disk on every call, so the asserts see only what the
 * plugin has saved.
 */
package io.github.Raldalia.BloquearBloques;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stub.ConsoleServer;

/**
 * Carga el plugin como lo hace el servidor de consola de stubs/ (plugin.yml, clase principal,
 * carpeta temporal) y le escribe lineas de comando o rompe bloques.
 */
public class BloquearBloquesTest {
    /**
     * JUnit gives each test a new empty folder, so no test sees another test's config, while every
     * iniciar inside one test shares the folder.
     */
    @TempDir
    File plugins;

    private ConsoleServer iniciar() throws Exception {
        ConsoleServer servidor = new ConsoleServer(List.of("world", "world_nether", "world_the_end"));
        // The data folder becomes plugins/<name from plugin.yml>, and archivo assumes that name is
        // BloquearBloques.
        servidor.load(getClass().getClassLoader(), plugins);
        return servidor;
    }

    private File archivo(String ruta) {
        return new File(plugins, "BloquearBloques/" + ruta);
    }

    private void escribir(String ruta, String texto) throws Exception {
        // In a new temp folder even BloquearBloques/ does not exist yet, and idiomas/ needs one
        // more level.
        archivo(ruta).getParentFile().mkdirs();
        Files.writeString(archivo(ruta).toPath(), texto);
    }

    private FileConfiguration config() {
        return YamlConfiguration.loadConfiguration(archivo("config.yml"));
    }

    @Test
    public void primerInicioGeneraConfigYLaSiguienteLaConserva() throws Exception {
        // On an empty folder the test expects the defaults for all three worlds: disabled, with
        // empty lists.
        iniciar();
        FileConfiguration config = config();
        assertEquals("es", config.getString("idioma"));
        assertEquals(List.of(), config.getList("materialesGlobales"));
        for (String mundo : List.of("world", "world_nether", "world_the_end")) {
            assertFalse(config.getBoolean("mundos." + mundo + ".habilitado"));
            assertEquals(List.of(), config.getList("mundos." + mundo + ".materiales"));
        }

        // The rewritten file names only world, so the second start must keep habilitado true
        // rather than replace it with defaults.
        escribir("config.yml", "idioma: es\nmaterialesGlobales: []\nmundos:\n  world:\n    habilitado: true\n");
        iniciar();
        assertTrue(config().getBoolean("mundos.world.habilitado"));
    }

    @Test
    public void idiomaDeLaCarpetaOEspanol() throws Exception {
        escribir("idiomas/en.yml", "infoComan: Usage\n");
        escribir("config.yml", "idioma: en\nmaterialesGlobales: []\n");
        // The exact text from the en.yml in the data folder must come back.
        assertEquals("Usage", iniciar().run("bb"));

        escribir("config.yml", "idioma: fr\nmaterialesGlobales: []\n");
        // No fr.yml exists, so the Spanish usage text is expected.
        assertTrue(iniciar().run("bb").contains("Uso: "));
    }

    @Test
    public void bbSoloYComandoDesconocido() throws Exception {
        ConsoleServer servidor = iniciar();
        assertTrue(servidor.run("bb").contains("/bb mundo <mundo>"));
        assertTrue(servidor.run("bb otro").contains("Comando desconocido"));
    }

    @Test
    public void habilitarYSusErrores() throws Exception {
        ConsoleServer servidor = iniciar();
        // WORLD and SI in capitals must still match world and yes.
        assertTrue(servidor.run("bb mundo WORLD habilitar SI").contains("habilitado"));
        assertTrue(config().getBoolean("mundos.world.habilitado"));
        assertTrue(servidor.run("bb mundo world habilitar no").contains("deshabilitado"));
        assertFalse(config().getBoolean("mundos.world.habilitado"));

        assertTrue(servidor.run("bb mundo world habilitar quiza").contains("Valor inválido"));
        assertTrue(servidor.run("bb mundo world habilitar").contains("Faltan datos"));
        assertTrue(servidor.run("bb mundo marte habilitar si").contains("no existe"));
        assertTrue(servidor.run("bb mundo world cambiar si").contains("Acción desconocida"));
        // None of the four rejected lines may change what the earlier habilitar no saved.
        assertFalse(config().getBoolean("mundos.world.habilitado"));
    }

    @Test
    public void agregarYEliminarCambianLaListaYElBloqueo() throws Exception {
        ConsoleServer servidor = iniciar();
        servidor.run("bb mundo world habilitar si");

        assertTrue(servidor.run("bb mundo world agregar STONE").contains("STONE §aa los materiales bloqueados de §fworld"));
        assertEquals(List.of("STONE"), config().getList("mundos.world.materiales"));
        // The break is blocked right after agregar, on the same server, with no restart.
        assertTrue(servidor.run("break world STONE").endsWith("cancelled."));

        assertTrue(servidor.run("bb mundo world eliminar STONE").contains("Se eliminó §fSTONE"));
        assertEquals(List.of(), config().getList("mundos.world.materiales"));
        assertEquals("The block broke.", servidor.run("break world STONE"));
    }

    @Test
    public void romperSegunListasMundoYJugador() throws Exception {
        escribir("config.yml", "idioma: es\nmaterialesGlobales: [TNT]\nmundos:\n"
                + "  world: {habilitado: true, materiales: [STONE]}\n"
                + "  world_nether: {habilitado: true, materiales: [DIRT]}\n"
                + "  world_the_end: {habilitado: false, materiales: [STONE]}\n");
        ConsoleServer servidor = iniciar();

        // The player's message comes first because StandPlayer adds it to the same output before
        // the result line, and the two are joined with \n.
        assertEquals("§cNo puedes romper §fSTONE§c.\nThe break was cancelled.", servidor.run("break world STONE"));
        assertEquals("§cNo puedes romper §fTNT§c.\nThe break was cancelled.", servidor.run("break world TNT"));

        // The op mode makes StandPlayer.isOp true, and * makes * its only permission; both are
        // expected to let the break through.
        assertEquals("The block broke.", servidor.run("break world STONE op"));
        assertEquals("The block broke.", servidor.run("break world TNT *"));
        // world_the_end is disabled, so its STONE entry blocks nothing.
        assertEquals("The block broke.", servidor.run("break world_the_end STONE"));
        // world_nether lists only DIRT, and STONE is not in materialesGlobales.
        assertEquals("The block broke.", servidor.run("break world_nether STONE"));
    }
}
