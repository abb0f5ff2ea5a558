/*
 * Handles the bb command, whose subcommand form is "bb mundo <world> <habilitar|agregar|eliminar>
 * <value>". onCommand checks the command name and the first argument, then mundo looks up the
 * named world among the server's loaded worlds and passes it to one of three handlers. Each
 * handler writes the world's section of CONFIG, saves it, and replies with a message from IDIOMA,
 * with '&' colour codes translated. Material changes are followed by a reload of the plugin's
 * cached lists, which is what the block-break listener reads.
 */
package io.github.Raldalia.BloquearBloques;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Comandos  implements CommandExecutor{
    private final BloquearBloques plugin;

    public Comandos(BloquearBloques plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] strings) {
        // Returning true for bb, even after an error message, keeps the server from also printing
        // the command's usage text; any other command name returns false.
        if(cmnd.getName().equalsIgnoreCase("bb")){          //Comando bb (BloquearBloques)
            if (strings.length > 0) {
                switch (strings[0]){
                    case "mundo":                           //----------mundo----------
                        mundo(cs, strings);
                    break;
                    default:
                        cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("errorComan")));
                    break;
                }
            }else
                cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("infoComan")));
            
            return true;
        }
        
        
        return false; 
    }

    
    //----------------------COMANDO MUNDO----------------------
    private void mundo(CommandSender cs, String[] strings) {
        // strings[0] is "mundo", strings[1] the world name, strings[2] the action and strings[3]
        // its value, so fewer than four arguments cannot be handled.
        if (strings.length < 4)
            cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("faltanDatos")));
        else {
            List mundos = this.plugin.getServer().getWorlds();

            //OBTIENE EL MUNDO
            Integer i = -1;
            boolean salir = false;
            World mundo = null;
            // i starts at -1 and is incremented before the read, so indexes 0 to size-1 are
            // visited. The loop stops at the first case-insensitive match, which leaves mundo on
            // that world. With no worlds loaded the loop never runs and salir stays false.
            while (!salir && i < mundos.size() - 1) {
                i++;
                mundo = (World)mundos.get(i);
                if (mundo.getName().equalsIgnoreCase(strings[1]))
                    salir = true;
            }mundos = null;

            if(!salir)  //no machea el mundo
                cs.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.IDIOMA.getConfig().getString("errorMundo")));
            else
                switch(strings[2]){
                    case "habilitar":
                        habilitar(cs, strings, mundo);
                    break;
                    case "agregar":
                        agregar(cs, strings, mundo);
                        // The listener matches against MAT_GEN and MAT_LOCALES rather than the
                        // file, so those lists must be rebuilt after each change.
                        this.plugin.obtenerMateriales();                    //Cada vez que se agregue un material se recargan los materiales
                    break;
                    case "eliminar":
                        eliminar(cs, strings, mundo);
                        this.plugin.obtenerMateriales();                    //Cada vez que se elimine un material se recargan los materiales
                    break;
                    default:
                        cs.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.IDIOMA.getConfig().getString("errorSintaxAQB")));
                    break;
                }
        }
    }
    
    //HABILITAR
    private void habilitar(CommandSender cs, String[] strings, World mundo) {
        boolean paso = false;
        
        // "si" and "no" are compared ignoring case. The listener reads habilitado from CONFIG on
        // every break, so no reload is needed here. Any other value leaves paso false and sends
        // errorValor.
        if(strings[3].equalsIgnoreCase("si")){
            this.plugin.CONFIG.getConfig().set("mundos." + mundo.getName() + ".habilitado", true);
            paso = true;
            this.plugin.CONFIG.guardarDatos();
            cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("habBB")));
        }
        
        if(strings[3].equalsIgnoreCase("no")){
            this.plugin.CONFIG.getConfig().set("mundos." + mundo.getName() + ".habilitado", false);
            paso = true;
            this.plugin.CONFIG.guardarDatos();
            cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("desHabBB")));
        }
        
        if(!paso)
            cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("errorValor")));
    }
    
    //AGREGAR
    private void agregar(CommandSender cs, String[] strings, World mundo) {
        List mat = this.plugin.CONFIG.getConfig().getStringList("mundos." + mundo.getName() + ".materiales");
        // The name is stored as typed and without a duplicate check, so adding "stone" twice
        // stores it twice. The listener still matches it against the block type ignoring case.
        mat.add(strings[3]);
        
        //ACTUALIZO LA CONFIGURACION
        this.plugin.CONFIG.getConfig().set("mundos." + mundo.getName() + ".materiales", mat);
        this.plugin.CONFIG.guardarDatos();
        
        //ENVIA MENSAJE AL JUGADOR
        cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("matAgr").replace("{mat}", strings[3]).replace("{mundo}", mundo.getName())));
    }
    
    //ELIMINAR
    private void eliminar(CommandSender cs, String[] strings, World mundo) {
        List mat = this.plugin.CONFIG.getConfig().getStringList("mundos." + mundo.getName() + ".materiales");
        // remove(Object) drops only the first element equal to the text, with case counting, so
        // "stone" does not remove "STONE". When nothing matches, the unchanged list is saved.
        mat.remove(strings[3]);
        
        //ACTUALIZO LA CONFIGURACION
        this.plugin.CONFIG.getConfig().set("mundos." + mundo.getName() + ".materiales", mat);
        this.plugin.CONFIG.guardarDatos();
        
        //ENVIA MENSAJE AL JUGADOR
        cs.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("matElim").replace("{mat}", strings[3]).replace("{mundo}", mundo.getName())));
    }
}
