package net.norvavik;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.WebStandIn;

/**
 * Starts the web stand-in once, on a free port over a fresh root folder, and makes it this JVM's
 * HTTP proxy, so the programs' fixed URLs reach the pages a test writes.
 */
public class Web {
	private static final Path ROOT;

	static {
		try {
			ROOT = Files.createTempDirectory("web");
			int port;
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			WebStandIn.main(new String[] { Integer.toString(port), ROOT.toString() });
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", Integer.toString(port));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts the stand-in, once: loading this class does it. */
	public static void start() {
	}

	/** Serves content at url (its query ignored). */
	public static void page(String url, byte[] content) throws IOException {
		URI uri = URI.create(url);
		Path file = ROOT.resolve(uri.getHost() + uri.getPath());
		Files.createDirectories(file.getParent());
		Files.write(file, content);
	}

	public static void page(String url, String html) throws IOException {
		page(url, html.getBytes(StandardCharsets.UTF_8));
	}
}
