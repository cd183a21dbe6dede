/*
 * Handles /support. With no arguments, the player queues a help request and online supporters are
 * told. With two arguments, a holder of the supporter permission can accept, close or deny a named
 * player. It edits the plugin's needHelp list and supportChat map, which ChatListener reads to
 * route chat. Every path returns true, so Bukkit never shows the command's usage text.
 */
package de.dordavex.supportchat.command;

import de.dordavex.supportchat.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SupportCommand implements CommandExecutor{
	
	private Main plugin;
	
	public SupportCommand(Main plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders are turned away because requests and chats are keyed by player name.
		if(!(sender instanceof Player)){
			sender.sendMessage("You can only use this command as a player!");
			return true;
		}
		Player p = (Player)sender;
		if(args.length == 0){
			// A player already waiting or already paired is refused, so each name appears at most
			// once in needHelp.
			if(!plugin.needHelp.contains(p.getName()) && !plugin.supportChat.containsKey(p.getName())){
				plugin.needHelp.add(p.getName());
				p.sendMessage(plugin.prefix + "§eYoure support request has been received, please wait!");
				// Supporters are kept as names, so each one is looked up again as an online
				// Player.
				for(String suppString : plugin.onlineSupporters){
					Player supporter = Bukkit.getPlayer(suppString);
					if(supporter == null)
						return true;
					supporter.sendMessage(plugin.prefix + "§c" + p.getName() + "§b needs help! §a/support accept "  +p.getName() +" §bto help!");
				}
			}else{
				p.sendMessage(plugin.prefix + "§cYou have already requested support!");
			}
		}else if(args.length == 2){
			// This check comes before the subcommand is parsed, so a non-supporter with a wrong
			// first argument gets the permission message rather than the syntax one.
			if(p.hasPermission(plugin.supporterPermission)){
				if(args[0].equalsIgnoreCase("accept")){
					Player target = Bukkit.getPlayer(args[1]);
					if(target != null){
						if(plugin.needHelp.contains(target.getName())){
							// Only the supporter's own pairing is checked before both directions
							// are written.
							if(!plugin.supportChat.containsKey(p.getName())){
								plugin.needHelp.remove(target.getName());
								// Writing both keys keeps the map symmetric, and close removes
								// both the same way.
								plugin.supportChat.put(p.getName(), target.getName());
								plugin.supportChat.put(target.getName(), p.getName());
								target.sendMessage(plugin.prefix + "§eYoure now chatting with " + p.getName());
								p.sendMessage(plugin.prefix + "§eYoure now chatting with " + target.getName());
							}else{
								p.sendMessage(plugin.prefix + "§cYoure already chatting with somebody!");
							}
						}else{
							p.sendMessage(plugin.prefix + "§cThis player dindt request support!");
						}
					}else{
						p.sendMessage(plugin.prefix + "§cThis player is not online anymore!");
					}
				}else if(args[0].equalsIgnoreCase("close")){
					Player target = Bukkit.getPlayer(args[1]);
					if(target != null){
						// The named player must be the current partner. For example, after A
						// accepts B, A closes with "close B", while "close C" is refused.
						if(plugin.supportChat.containsKey(p.getName()) && target.getName().equals(plugin.supportChat.get(p.getName()))){
							plugin.supportChat.remove(p.getName());
							plugin.supportChat.remove(target.getName());
							target.sendMessage(plugin.prefix + "§eYoure no longer chatting!");
							p.sendMessage(plugin.prefix + "§eYoure no longer chatting!");
						}else{
							p.sendMessage(plugin.prefix + "§cYoure not chatting with this player!");
						}
					}else{
						p.sendMessage(plugin.prefix + "§cThis player is not online!");
					}
				}else if(args[0].equalsIgnoreCase("deny")){
					Player target = Bukkit.getPlayer(args[1]);
					if(target != null){
						if(plugin.needHelp.contains(target.getName())){
							// Deny only drops the request and creates no chat pair.
							plugin.needHelp.remove(target.getName());
							target.sendMessage(plugin.prefix + "§eYoure support request has been denied!");
							p.sendMessage(plugin.prefix + "§eYou have denied the support request of " + target.getName());
						}else{
							p.sendMessage(plugin.prefix + "§cThis player dindt ask support!");
						}
					}else{
						p.sendMessage(plugin.prefix + "§cThis player is not online!");
					}
				}else{
					p.sendMessage(plugin.prefix + "§cWrong syntax.");
				}
			}else{
				p.sendMessage(plugin.prefix + "§cYou dont have permission.");
			}
		}else{
			p.sendMessage(plugin.prefix + "§cWrong syntax.");
		}
		return true;
	}

}
