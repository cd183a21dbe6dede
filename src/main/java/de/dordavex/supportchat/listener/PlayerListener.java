/*
 * Keeps the plugin's shared support state in step with players joining and leaving, so that
 * supporter lists and pending requests drop anyone who quits.
 */
package de.dordavex.supportchat.listener;

import de.dordavex.supportchat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener{
	
	private Main plugin;
	
	public PlayerListener(Main main){
		this.plugin = main;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission(plugin.supporterPermission)){
			plugin.onlineSupporters.add(p.getName());
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		plugin.onlineSupporters.remove(p.getName());
		plugin.needHelp.remove(p.getName());
		if(plugin.supportChat.containsKey(p.getName())){
			// The first remove takes the quitting player's entry and returns the partner's name;
			// the second then drops the partner's own entry, so neither side stays marked as
			// chatting.
			Player target = Bukkit.getPlayer(plugin.supportChat.remove(p.getName()));
			plugin.supportChat.remove(target.getName());
			target.sendMessage(plugin.prefix + "§eYoure no longer chatting!");
		}
	}

}
