/*
 * Drives the plugin end to end through the stub server: each test feeds scripted lines (join,
 * quit, chat, commands) to standard input, runs Bukkit.main, and checks that the captured output
 * contains the given text.
 */
package de.dordavex.supportchat;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class SupportChatTest{
	
	/**
	 * Shared opening: supporter Sup and player Bob join, then Bob asks for help once.
	 */
	private String join = "join Sup supportchat.supporter\njoin Bob\nBob /support\n";
	
	private String run(String input, String... expected) throws Exception{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		// sendMessage prints through System.out, so replacing it captures every message as a
		// "[name] text" line.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(console);
		String out = bytes.toString("UTF-8");
		for(String line : expected){
			assertTrue(line, out.contains(line));
		}
		return out;
	}
	
	@Test
	public void request() throws Exception{
		run(join + "Bob /support\n/support\n", "§cBob§b needs help!", "already requested", "[console] You can only use");
	}
	
	@Test
	public void chat() throws Exception{
		String out = run(join + "Sup /support accept Bob\nBob /support\nBob hi\nSup ho\nSup /support close Bob\nBob bye\n", "[Sup] §b§lSupport §8» §aBob", "[Sup] <Bob> bye", "already requested");
		// While Sup and Bob chat, their lines must stay out of the public broadcast; after the
		// close, Bob's line is broadcast again.
		assertFalse(out.contains("<Bob> hi") || out.contains("<Sup> ho"));
	}
	
	@Test
	public void deny() throws Exception{
		run(join + "Bob /support deny Bob\nSup /support deny Bob\n", "You dont have permission.", "has been denied");
	}
	
	@Test
	public void quit() throws Exception{
		// After Bob quits mid-chat, Sup gets the notice and Sup's next line is broadcast normally.
		run("join Old supportchat.supporter\nquit Old\n" + join + "Sup /support accept Bob\nquit Bob\nSup hi\n", "§cBob§b needs help!", "[Sup] §7[§bSupport§7] §eYoure no", "[Sup] <Sup> hi");
	}
	
	@Test
	public void config() throws Exception{
		Path file = Path.of("plugins/SupportChat/config.yml");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "prefix: '[Help] '\nsupporterPermission: help.team\n");
		try{
			run("join Ann help.team\n" + join, "[Ann] [Help] §cBob");
		}finally{
			Files.delete(file);
		}
	}

}
