// Stand-in for a Bukkit server, not the real one: it loads one plug-in, runs its commands as the
// console and lets a player break blocks, from lines typed on standard input.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
    private final List<World> worlds = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /** What the console and the player were sent while the current line ran. */
    private final List<String> output = new ArrayList<>();

    private record StandBlock(World getWorld, Material getType) implements Block {
    }

    private record StandPlayer(boolean isOp, String permission, List<String> output) implements Player {
        /**
         * A player made with op has no permissions here unless the name matches its mode. In
         * Bukkit an op passes hasPermission for any permission whose default is op, including one
         * no plugin has registered.
         */
        public boolean hasPermission(String name) {
            return name.equals(permission);
        }

        public void sendMessage(String message) {
            output.add(message);
        }
    }

    public ConsoleServer(List<String> worldNames) {
        for (String name : worldNames)
            worlds.add(() -> name);
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it in pluginsFolder/name. */
    public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        if (description.get("commands") instanceof Map<?, ?> declared)
            for (Object name : declared.keySet())
                commands.put(name.toString(), new PluginCommand(name.toString()));
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    /** Runs one typed line and returns what it printed. */
    public String run(String line) {
        output.clear();
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("break"))
            breakBlock(words);
        else if (commands.containsKey(words[0]))
            commands.get(words[0]).execute(output::add, words[0], Arrays.copyOfRange(words, 1, words.length));
        else
            output.add("Unknown command: " + words[0]);
        return String.join("\n", output);
    }

    private void breakBlock(String[] words) {
        if (words.length < 3) {
            output.add("Usage: break <world> <MATERIAL> [op|*]");
            return;
        }
        World world = null;
        for (World candidate : worlds)
            if (candidate.getName().equals(words[1]))
                world = candidate;
        Material material = null;
        for (Material candidate : Material.values())
            if (candidate.name().equalsIgnoreCase(words[2]))
                material = candidate;
        if (world == null)
            output.add("Unknown world: " + words[1]);
        else if (material == null)
            output.add("Unknown material: " + words[2]);
        else {
            String mode = words.length > 3 ? words[3] : "";
            BlockBreakEvent event = new BlockBreakEvent(new StandBlock(world, material), new StandPlayer(mode.equals("op"), mode, output));
            callEvent(event);
            output.add(event.isCancelled() ? "The break was cancelled." : "The block broke.");
        }
    }

    @Override
    public List<World> getWorlds() {
        return worlds;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /** Calls each @EventHandler method of the registered listeners whose parameter takes the event. */
    @Override
    public void callEvent(Event event) {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event))
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown by a handler stops this call and reaches the caller
                        // of run, so the rest of the handlers are not called. Bukkit logs such an
                        // exception and goes on with the next listener.
                        throw new IllegalStateException(e);
                    }
    }

    /** java -jar <this jar> <plug-in jar> [world ...] */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: java -jar <this jar> <plug-in jar> [world ...]");
            System.exit(2);
        }
        List<String> names = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : List.of("world", "world_nether", "world_the_end");
        ConsoleServer server = new ConsoleServer(names);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()), new File("plugins"));
        System.out.println("Plug-in enabled in worlds " + names + ". Type a command, break <world> <MATERIAL> [op|*], or stop.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");)
            if (!line.isBlank())
                try {
                    System.out.println(server.run(line));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
    }
}
