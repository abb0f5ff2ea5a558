package io.github.Raldalia.BloquearBloques;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Eventos implements Listener {
    private final BloquearBloques plugin;
    
    public Eventos(BloquearBloques plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void romperBloque(BlockBreakEvent evento) {
        Block b = evento.getBlock();
        Player jugador = evento.getPlayer();
        World mundo = b.getWorld();
         
        // A world with no "habilitado" key reads as false, so nothing is blocked there. This check
        // also gates the global list. Operators and holders of "*" are let through next.
        if (!this.plugin.CONFIG.getConfig().getBoolean("mundos." + mundo.getName() + ".habilitado"))    //no esta habilitado el bloqueo de bloques...
            return;
        else if (jugador.isOp())                                                                        //si es op...
            return;
        else if(jugador.hasPermission("*"))                                                               //si tiene todos los permisos...
            return;
        else{   
            String mat = evento.getBlock().getType().toString();
            
            Boolean salir = false;
            //COMPARO CON LOS MATERIALES BLOQUEADOS GLOBALES
            Integer i = 0;
            // Global materials are checked first. A match cancels the break and skips the
            // per-world check. The comparison ignores case against the material's enum name, while
            // the message shows toString.
            if(this.plugin.MAT_GEN != null){
                while(!salir && i < this.plugin.MAT_GEN.size()){
                    if(this.plugin.MAT_GEN.get(i).toString().equalsIgnoreCase(evento.getBlock().getType().name())){                //el material que se rompio coincide con un material bloqueado...
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("menRomBloq").replace("{mat}", mat)));
                        evento.setCancelled(true);                                                  //no se rompe el bloque
                        salir = true;
                    }
                    i++;
                }
            }

            //COMPARO CON LOS MATERIALES BLOQUEADOS SEGUN EL MUNDO
            if(this.plugin.MAT_LOCALES != null && !salir){               //SI HAY DATOS GUARDADOS EN LA VARIABLE
                i = 0;

                while(!salir && i < this.plugin.MAT_LOCALES.size()){         //RECORRO LOS MUNDOS GUARDADOS
                    // Entries with a null list block nothing and are skipped. Only the entry whose
                    // name matches the block's world, ignoring case, is searched.
                    MaterialesMundo matMun = (MaterialesMundo)this.plugin.MAT_LOCALES.get(i);

                    if(matMun.getMateriales() != null && matMun.getNombreMundo().equalsIgnoreCase(mundo.getName())){      //compara si la info guardada coincide el mundo
                        for(Integer j = 0; !salir && j < matMun.getMateriales().size(); j++){
                            if(matMun.getMateriales().get(j).toString().equalsIgnoreCase(evento.getBlock().getType().name())){                //el material que se rompio coincide con un material bloqueado...
                                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.IDIOMA.getConfig().getString("menRomBloq").replace("{mat}", mat)));
                                evento.setCancelled(true);                                                  //no se rompe el bloque
                                salir = true;
                            }
                        }
                    }
					
                    i++;
                }
            }
        }
    }
}
