/*
 * Plugin entry point: it stores itself in a static instance, registers the support command and
 * both listeners, then has FileManageSystem create the standard config and fetch data. The public
 * lists and map below hold the support state that the command and listeners share.
 */
package de.dordavex.supportchat;

import de.dordavex.supportchat.command.SupportCommand;
import de.dordavex.supportchat.listener.ChatListener;
import de.dordavex.supportchat.listener.PlayerListener;
import de.dordavex.supportchat.util.FileManageSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public String prefix;
	public static Main instance;
	public String supporterPermission;
	
	@Override
	public void onEnable(){
		// Set first, so getInstance returns this plugin to any code run during the rest of
		// enabling.
		instance = this;
		this.registerCommands();
		this.registerEvents();
		FileManageSystem.createStandardConfig();
		FileManageSystem.fetchData();
		System.out.println("[SupportChat] Plugin Version " + getDescription().getVersion() + " on");
	}
	
	@Override
	public void onDisable(){
		System.out.println("[SupportChat] Turned off!");
	}
	
	private void registerEvents(){
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		this.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
	}
	
	private void registerCommands(){
		this.getCommand("support").setExecutor(new SupportCommand(this));
	}
	
	public List<String> needHelp = new LinkedList<String>();
	public List<String> onlineSupporters = new ArrayList<String>();
	/**
	 * Each chat pair is stored twice, keyed by both names, so either side can find its partner by
	 * its own name.
	 */
	public HashMap<String, String> supportChat = new HashMap<String, String>();
	
	public static Main getInstance(){
		return instance;
	}
	
}
