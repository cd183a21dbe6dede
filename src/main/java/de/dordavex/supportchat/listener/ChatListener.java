/*
 * Sends a paired player's chat only to the partner stored in supportChat, and echoes a copy back
 * to the sender.
 */
package de.dordavex.supportchat.listener;

import de.dordavex.supportchat.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{
	
	private Main plugin;
	
	public ChatListener(Main main){
		this.plugin = main;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(plugin.supportChat.containsKey(p.getName())){
			Player target = Bukkit.getPlayer(plugin.supportChat.get(p.getName()));
			// Cancelling stops the normal broadcast, so other players never see support messages.
			e.setCancelled(true);
			p.sendMessage("§b§lSupport §8» §ame  §7-> §c" + target.getName() + "§r: " + e.getMessage());
			target.sendMessage("§b§lSupport §8» §a" + p.getName() + " §7-> §c me§r: " + e.getMessage());
		}
	}

}
