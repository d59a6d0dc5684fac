package net.norvavik.util.html;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.htmlparser.jericho.Source;

/**
 * Requests a page once and keeps its HTTP status and, for a 200 answer, the parsed page.
 */
public class HTMLAnalyzer {
	/**
	 * 0 when the page cannot be reached.
	 */
	public int responseCode = 0;
	private Source source = null;

	public HTMLAnalyzer(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(1000);
			responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				source = new Source(connection);
			}
		} catch (IOException | RuntimeException e) {
		}
	}

	/**
	 * The page's encoding as Jericho reads it from the Content-Type header or the meta tag, or null
	 * when no page was read.
	 */
	public String getCharSet() {
		return source == null ? null : source.getEncoding();
	}
}
