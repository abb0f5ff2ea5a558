// Stand-in for the Bukkit API, not the real one: only what this plug-in and stub.ConsoleServer use.
package org.bukkit;

public enum Material {
    STONE, DIRT, GRASS_BLOCK, OAK_LOG, DIAMOND_ORE, CHEST, TNT
}
