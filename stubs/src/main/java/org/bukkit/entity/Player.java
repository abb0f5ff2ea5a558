// Stand-in for the Bukkit API, not the real one: only what this plug-in and stub.ConsoleServer use.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    boolean isOp();

    boolean hasPermission(String name);
}
