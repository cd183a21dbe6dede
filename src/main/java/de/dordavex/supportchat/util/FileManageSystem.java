/*
 * Writes a default config.yml holding a prefix and a supporter permission when none exists, and
 * copies those two values into the Main instance; with no file, fetchData only prints the stack
 * trace, so createStandardConfig should run first.
 */
package de.dordavex.supportchat.util;

import de.dordavex.supportchat.Main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileManageSystem{
	
	/**
	 * Relative, so it resolves against the process's working directory.
	 */
	public static Path file = Path.of("plugins/SupportChat/config.yml");
	
	public static void createStandardConfig(){
		if(!Files.exists(file)){
			try{
				Files.createDirectories(file.getParent());
				Files.writeString(file, new Yaml().dump(Map.of("prefix", "§7[§bSupport§7] ", "supporterPermission", "supportchat.supporter")));
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	public static void fetchData(){
		try{
			Map<String, String> config = new Yaml().load(Files.readString(file));
			Main.getInstance().prefix = config.get("prefix");
			Main.getInstance().supporterPermission = config.get("supporterPermission");
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
}
