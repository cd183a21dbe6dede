// Stand-in for Bukkit's Bukkit class and a server: main() runs the plug-in of plugin.yml on standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, Object> description;
	static Map<String, Player> players;
	static List<Listener> listeners;
	public static Map<String, Command> commands;

	public static Player getPlayer(String name) { return players.get(name); }
	public Bukkit getPluginManager() { return this; }
	/**
	 * The plugin argument is ignored; Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public String getVersion() { return description.get("version").toString(); }

	/**
	 * Calls matching handlers at once on this thread, with none of the EventPriority ordering
	 * Bukkit applies.
	 */
	static void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	static void perform(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		listeners = new ArrayList<>();
		commands = new HashMap<>();
		description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		var in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			if (line.startsWith("/")) {
				perform(new CommandSender("console"), line.substring(1));
			} else if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
				call(new PlayerJoinEvent(getPlayer(words[1])));
			} else if (words[0].equals("quit")) {
				call(new PlayerQuitEvent(getPlayer(words[1])));
				players.remove(words[1]);
			} else {
				var player = getPlayer(words[0]);
				String text = line.substring(words[0].length() + 1);
				if (text.startsWith("/")) {
					perform(player, text.substring(1));
					continue;
				}
				var event = new AsyncPlayerChatEvent(player, text);
				call(event);
				// Sends "<name> text" to every player; Bukkit formats the message for the event's
				// recipient set.
				if (!event.cancelled)
					for (Player other : players.values())
						other.sendMessage("<" + player.getName() + "> " + text);
			}
		}
		plugin.onDisable();
	}
}
