/*
 * Checks that a page answers with HTTP 200 and prints its detected charset. It then fetches the
 * page again with the Jericho parser and prints the text of every anchor whose href contains a
 * fixed recipe search path. get always returns an empty string; its only output is on the console.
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

public class URLTest {

	public String get(String url) {
		// check the HTTP response code first
		HTMLAnalyzer oHTMLAnalyzer = new HTMLAnalyzer(url);
		int responseCode = oHTMLAnalyzer.responseCode;

		if (oHTMLAnalyzer.responseCode != HttpURLConnection.HTTP_OK) {
			// Any code other than 200 ends here before parsing, so the block below runs only after
			// a 200.
			return "";
		}

		String charset = oHTMLAnalyzer.getCharSet();
		System.out.println(charset);

		if (responseCode == HttpURLConnection.HTTP_OK) {
			try {
				URL oURL = new URL(url);
				Source source = new Source(oURL);

				List rootList = source.getAllElements("a");
				Iterator it = rootList.iterator();
				while (it.hasNext()) {
					Element oElement = (Element) it.next();
					String href = oElement.getAttributeValue("href");
					// indexOf finds the path anywhere in the trimmed href, including inside
					// absolute URLs.
					if (href != null && href.trim().indexOf(
							"/com_html/cookSearch/main.php?searchCook=") >= 0) {
						String food = oElement.getTextExtractor().toString();
						System.out.println(food);
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public static void main(String[] args) {
		URLTest oURLTest = new URLTest();
		String url = "http://www.foodncafe.com/com_html/cookMain/recent.php?page=5&";
		oURLTest.get(url);
	}
}
