package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the outside web sites and the keyword service (site.example:8081/keyword.map) that
 * the programs fetch. Programs reach it as their HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so each request carries its absolute URL. /keyword.map answers the
 * distinct words of its doc parameter; any other URL is answered with the file ROOT/host/path.
 * Usage: java standin.WebStandIn PORT ROOT
 */
public class WebStandIn {

	public static void main(String[] args) throws IOException {
		File root = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			try {
				URI uri = exchange.getRequestURI();
				if (uri.getPath().equals("/keyword.map")) {
					send(exchange, 200, "text/plain; charset=UTF-8",
							keywords(uri.getRawQuery()).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String host = uri.getHost() != null ? uri.getHost()
						: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
				File file = new File(new File(root, host), uri.getPath());
				if (file.isDirectory()) {
					file = new File(file, "index.html");
				}
				if (file.isFile()) {
					send(exchange, 200, "text/html", Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, "text/html", new byte[0]);
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("WebStandIn on port " + server.getAddress().getPort() + ", root " + root);
	}

	/**
	 * The distinct words of doc in order of first appearance, at most cnt of them unless cnt is -1.
	 */
	static String keywords(String query) {
		String doc = "";
		int cnt = -1;
		for (String param : (query == null ? "" : query).split("&")) {
			String[] pair = param.split("=", 2);
			String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
			if (pair[0].equals("doc")) {
				doc = value;
			} else if (pair[0].equals("cnt")) {
				cnt = Integer.parseInt(value.trim());
			}
		}
		Set<String> words = new LinkedHashSet<String>();
		for (String word : doc.trim().split("\\s+")) {
			if (!word.isEmpty() && (cnt == -1 || words.size() < cnt)) {
				words.add(word);
			}
		}
		return String.join(", ", words);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
