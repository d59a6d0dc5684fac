/*
 * Checks that a page answers with HTTP 200, then parses it with Jericho and prints the text of
 * every anchor whose href calls a fixed JavaScript function. It returns whether at least one such
 * anchor was found.
 */
package net.norvavik.test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import net.norvavik.util.html.HTMLAnalyzer;
import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class URLTest1 {

	public boolean getFoods(String url) {
		boolean rst = false;
		
		// check the HTTP response code first
		HTMLAnalyzer oHTMLAnalyzer = new HTMLAnalyzer(url);
		int responseCode = oHTMLAnalyzer.responseCode;

		if (oHTMLAnalyzer.responseCode != HttpURLConnection.HTTP_OK) {
			// A response other than 200 returns false without parsing.
			return rst;
		}
		
		if (responseCode == HttpURLConnection.HTTP_OK) {
			try {
				URL oURL = new URL(url);
				Source source = new Source(oURL);

				List rootList = source.getAllElements("a");
				Iterator it = rootList.iterator();
				while (it.hasNext()) {
					Element oElement = (Element) it.next();
					String href = oElement.getAttributeValue("href");
					if (href != null && href.trim().indexOf("javascript:goRecipeView") >= 0) {
						String food = oElement.getTextExtractor().toString();
						System.out.println(food);
						// Set on any match and never cleared, so the result is true once any
						// anchor matches; a later parse error prints a trace and keeps that value.
						rst = true;
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rst;
	}

	public static void main(String[] args) {
		URLTest1 oURLTest1 = new URLTest1();
		String seedURL = "http://www.menupan.com/Cook/recipere.asp?way=1&page=1";
		oURLTest1.getFoods(seedURL);
		System.out.println("done...");
	}
}
