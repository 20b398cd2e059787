/*
 * Starts the built plug-in in a Java process of its own, on the Bukkit class that has a main
 * method, then checks what the process printed and the config file it wrote. Each test copies
 * target/JoinMessage.jar into a fresh temporary folder, so the jar must be built before the tests
 * run. Each test then pipes join and stop lines in as the server's input.
 */
package main.djkingcraft.joinmessage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class JoinMessageTest {
	
	@TempDir
	Path dir;
	
	/** Starts the stand-in server in dir with the built plug-in, feeds it the commands, and returns what it printed from "§aActivado" on. */
	private String run(String... commands) throws Exception {
		Path plugins = Files.createDirectories(dir.resolve("plugins"));
		Files.copy(Paths.get("target/JoinMessage.jar"), plugins.resolve("JoinMessage.jar"), StandardCopyOption.REPLACE_EXISTING);
		Files.write(dir.resolve("in"), String.join("\n", commands).getBytes(UTF_8));
		// The server path is the jar or class folder that holds Bukkit on the test class path, so
		// that Bukkit class runs as the server.
		String server = Paths.get(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		// waitFor blocks until the process ends, which happens at a stop line or at the end of the
		// input file; stderr goes into the same out file.
		new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-jar", server).directory(dir.toFile())
				.redirectInput(dir.resolve("in").toFile()).redirectOutput(dir.resolve("out").toFile()).redirectErrorStream(true).start().waitFor();
		String out = new String(Files.readAllBytes(dir.resolve("out")), UTF_8);
		// Everything before the enable message is dropped. If that message never appears, indexOf
		// gives -1, and Math.max turns it into 0 so the whole output is kept.
		return out.substring(Math.max(0, out.indexOf("§aActivado")));
	}
	
	private static Object yaml(Path path) throws Exception {
		try (InputStream in = Files.newInputStream(path)) {
			return new Yaml().load(in);
		}
	}
	
	@Test
	void loadsEnablesAndDisables() throws Exception {
		assertEquals("§aActivado\n§4Desactivao\n", run("stop"));
	}
	
	@Test
	void enableWritesTheBundledConfigAndKeepsEditedValues() throws Exception {
		run("stop");
		Path config = dir.resolve("plugins/JoinMessage/config.yml");
		// Compares the parsed YAML rather than the text, so the written file may differ in layout
		// and key order and still pass.
		assertEquals(yaml(Paths.get("src/main/resources/config.yml")), yaml(config));
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("&4&l[Owner]", "&9Jefe").getBytes(UTF_8));
		// The second run reuses the same folder and so reads the edited file, which means the
		// owner prefix must now print as §9Jefe.
		assertTrue(run("join Steve join.Owner").contains("\n§9Jefe §fSteve §eha entrado al servidor\n"));
		assertTrue(new String(Files.readAllBytes(config), UTF_8).contains("&9Jefe"));
	}
	
	@Test
	void firstRankAnnouncesTheJoinToAllAndNoRankKeepsTheDefault() throws Exception {
		String at = " at world 0.5, 64.0, 0.5\n";
		assertEquals("§aActivado\n§eAlex joined the game\n"
				+ "Lightning effect" + at
				+ "Alex hears ENDERDRAGON_GROWL (volume 2.0, pitch 2.0)" + at
				+ "Steve hears ENDERDRAGON_GROWL (volume 2.0, pitch 2.0)" + at
				+ "Alex sees title §4§lSteve subtitle §7Rango §4Owner\n"
				+ "Steve sees title §4§lSteve subtitle §7Rango §4Owner\n"
				+ "§4§l[Owner] §fSteve §eha entrado al servidor\n§4Desactivao\n",
				run("join Alex", "join Steve join.Vip join.Owner"));
	}
	
	@Test
	void unknownSoundEndsTheHandlerBeforeTheTitle() throws Exception {
		Files.createDirectories(dir.resolve("plugins/JoinMessage"));
		Files.write(dir.resolve("plugins/JoinMessage/config.yml"), "sounds:\n  Yt: NOPE\n".getBytes(UTF_8));
		assertEquals("§aActivado\nLightning effect at world 0.5, 64.0, 0.5\n"
				+ "Could not pass PlayerJoinEvent to JoinMessage: java.lang.IllegalArgumentException: No enum constant org.bukkit.Sound.NOPE\n"
				+ "§c§l[Yt] §fBob §eha entrado al servidor\n§4Desactivao\n",
				run("join Bob join.Yt"));
	}
}
