// Stand-in for the Bukkit API, not the real one: only what this plug-in and stub.ConsoleServer use.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public interface Server {
    List<World> getWorlds();

    PluginManager getPluginManager();
}
