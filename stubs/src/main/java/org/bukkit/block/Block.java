// Stand-in for the Bukkit API, not the real one: only what this plug-in and stub.ConsoleServer use.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();

    Material getType();
}
