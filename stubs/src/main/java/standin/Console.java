// Stand-in (stubs/): starts the stand-in server in this folder with plugins/*.jar, then reads console
// lines from standard input and ticks 20 times a second until "stop" or the end of the input.
// Options: --version 1.7.10 (what the server reports), --with FeatherBoard,TitleManager,HolographicDisplays.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Console {

	private Console() {
	}

	public static void main(String[] args) throws Exception {
		String version = "1.8.8";
		String[] addons = {};
		for (int i = 0; i + 1 < args.length; i += 2)
			if (args[i].equals("--version"))
				version = args[i + 1];
			else if (args[i].equals("--with"))
				addons = args[i + 1].split(",");
		StandInServer server = new StandInServer(new File("."), version + "-R0.1-SNAPSHOT", System.out::println, addons);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		URL[] urls = new URL[jars == null ? 0 : jars.length];
		for (int i = 0; i < urls.length; i++)
			urls[i] = jars[i].toURI().toURL();
		server.loadPlugins(urls);
		server.enablePlugins();
		server.print("Done. Type a line; stop ends the server.");

		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.isRunning()) {
			long next = System.currentTimeMillis() + 50;
			for (String line; server.isRunning() && (line = lines.poll()) != null;)
				server.handle(line);
			server.tick();
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
		System.exit(0);
	}
}
