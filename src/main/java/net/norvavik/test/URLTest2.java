/*
 * Probes a URL and returns its HTTP status code, mapping any I/O or runtime failure to 404.
 */
package net.norvavik.test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.htmlparser.jericho.Source;

public class URLTest2 {

	public int get(String url) {
		int responseCode = 0;
		try {
			URL oURL = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) oURL.openConnection();
			connection.setConnectTimeout(500);
			connection.setReadTimeout(500);
			responseCode = connection.getResponseCode();
			
			// The parsed page is discarded, but a parse failure still turns the return value into
			// 404 even after a real status was read.
			new Source(oURL);
		}catch(IOException | RuntimeException e) {
			return HttpURLConnection.HTTP_NOT_FOUND;
		} 
		
		return responseCode;
	}

	public static void main(String[] args) {
		URLTest2 oURLTest2 = new URLTest2();
		String url1 = "http://site.example/test.html";
		oURLTest2.get(url1);
		System.out.println("done...");
	}
}
