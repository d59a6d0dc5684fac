/*
 * Fetches web pages over HTTP with the Jericho parser's Source and returns their markup, cleaned
 * text or anchor hrefs, adding each frame element whose src answers 200. getHTML, getText and
 * getLinks first call getReplaceURL, which downloads the page through getInitHTML and looks for a
 * script document.location.replace target; when one is found it replaces url for the main fetch.
 * Each frame src is resolved against the page url and probed with state before it is downloaded,
 * so an accepted frame costs two requests. Errors are absorbed: state returns 0 and the others
 * return whatever was collected before an IOException.
 */
package net.norvavik.util.html;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class Crawler {

	/**
	 * Returns the HTTP status code, or 0 for a null or blank url, a malformed URL, a non-HTTP
	 * scheme (the cast fails) or any I/O or runtime error.
	 */
	public static int state(String url)
	{
		if (url == null) return 0;
		if (url.trim().equals("")) return 0;
		
		try {
			URL 		oURL = new URL(url);
	
			HttpURLConnection connection = (HttpURLConnection)oURL.openConnection();
			
			connection.setConnectTimeout(1000); //최대1초 대기
			// The read timeout also caps the wait for the response at one second.
			connection.setReadTimeout(1000);

			// setFollowRedirects is static, so it sets the default for every HttpURLConnection the
			// JVM creates later, not just this one.
			HttpURLConnection.setFollowRedirects(true);
	
			int responseCode = connection.getResponseCode();
			
			connection.disconnect();
	
			return responseCode;
		} 
		catch (IOException | ClassCastException e)
		{
			return 0;
		}
		catch (RuntimeException e)
		{
			return 0;
		}		
	}
	
	/**
	 * Resolves target against the page url; a target that cannot be resolved is returned as given.
	 */
	private static String resolve(String url, String target)
	{
		try {
			return new URL(new URL(url), target).toString();
		} catch (MalformedURLException e) {
			return target;
		}
	}
	
	/**
	 * Downloads url with its frames through getInitHTML and extracts the argument of the last
	 * document.location.replace call; returns "" when none is found.
	 */
	public static String getReplaceURL(String url)
	{
		String html = Crawler.getInitHTML(url);
		String result = "";
		
		// The dots are unescaped and match any character. The match is reluctant up to the first
		// ')' after it, and the loop keeps only the last match on the page.
		Pattern ptn = Pattern.compile("document.location.replace.*?\\)");
		Matcher m = ptn.matcher(html);

		while (m.find()) {
			result = m.group();
		}
		
		if (!result.trim().equals(""))
		{
			// Strips the call name, all parentheses and both quote kinds, so
			// document.location.replace('/main.html') becomes /main.html, which is then resolved
			// against url.
			result = result.replaceAll("document.location.replace", "");
			result = result.replaceAll("\\(", "");
			result = result.replaceAll("\\)", "");
			result = result.replaceAll("'", "");	
			result = result.replaceAll("\"", "");
			
			// Any result containing "http" counts as absolute. Otherwise it is resolved against
			// url.
			if (result.indexOf("http") < 0)
			{
				result = resolve(url, result);
			}
		}
		
		return result.trim();
	}
	
	/**
	 * url must not be null, since trim is called on it; blank gives "". The result is the page
	 * markup followed by each accepted frame's markup, joined by spaces, with no redirect lookup.
	 */
	public static String getInitHTML(String url)
	{
		if (url.trim().equals("")) return "";

		String 		html = "";
		
		try {
			URL 		oURL = new URL(url);
			Source 		source;
			List		rootList;
			Iterator 	it;
			
			source = new Source(oURL);
			html = source.toString();

			rootList = source.getAllElements("frame");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element	linkElement = (Element)it.next();
				String newURL = linkElement.getAttributeValue("src");
				
				if (newURL == null) continue;
				// A frame src, resolved against url, is fetched only if it answers 200 on its own.
				newURL = resolve(url, newURL);
				if (Crawler.state(newURL) != HttpURLConnection.HTTP_OK) continue;
				
				oURL = new URL(newURL);
				source = new Source(oURL);
				html += " " + source.toString();		
			}				
		
			return html;			
		} 
		catch (IOException e) {
			// A failure in one frame keeps what was fetched before it.
			return html;
		} 		
	}
	
	/**
	 * Like getInitHTML except that a target found by getReplaceURL replaces url first, so the
	 * starting page is downloaded twice and frames are resolved against the new url.
	 */
	public static String getHTML(String url)
	{
		if (url.trim().equals("")) return "";

		String 		html = "";
		
		try {
			String 		redirecturl = Crawler.getReplaceURL(url);
			
			if (!redirecturl.trim().equals("")) url = redirecturl;

			URL 		oURL = new URL(url);
			Source 		source;
			List		rootList;
			Iterator 	it;
			
			source = new Source(oURL);
			html = source.toString();

			rootList = source.getAllElements("frame");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element	linkElement = (Element)it.next();
				String newURL = linkElement.getAttributeValue("src");
				
				if (newURL == null) continue;
				newURL = resolve(url, newURL);
				if (Crawler.state(newURL) != HttpURLConnection.HTTP_OK) continue;
				
				oURL = new URL(newURL);
				source = new Source(oURL);
				html += " " + source.toString();		
			}				
		
			return html;			
		} 
		catch (IOException e) {
			return html;
		} 		
	}
	
	/**
	 * Builds text by cleaning the page markup with HTMLCleaner.clean and appending each non-blank
	 * img alt, then does the same for every frame that answers 200.
	 */
	public static String getText(String url)
	{   
		String 		content = "";
		

		if (url.trim().equals("")) return "";

		try {
			String redirecturl = Crawler.getReplaceURL(url);
			if (!redirecturl.trim().equals("")) url = redirecturl;
			
			URL 		oURL = new URL(url);
			Source 		source;
			List		rootList;
			Iterator 	it;
			
			source = new Source(oURL);
			if (source == null) return "";

			content = source.toString();
			content = HTMLCleaner.clean(content);
									
			rootList = source.getAllElements("img");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element linkElement = (Element)it.next();
				if (linkElement == null) continue;	
				
				String alt = linkElement.getAttributeValue("alt");

				if (alt != null)
				{
					if (!alt.trim().equals("")) 
					{
						content += " " + alt; 							
					}
				}
			}
				
			rootList = source.getAllElements("frame");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element	linkElement = (Element)it.next();
				if (linkElement == null) continue;
				
				String newURL = linkElement.getAttributeValue("src");
				
				if (newURL == null) continue;
				newURL = resolve(url, newURL);
				if (Crawler.state(newURL) != HttpURLConnection.HTTP_OK) continue;
				
				oURL = new URL(newURL);
				source = new Source(oURL);
				content += " " + source.toString();
				
				// The whole accumulated content, not only the new frame's markup, passes through
				// clean again after each frame is added.
				content = HTMLCleaner.clean(content);
				
				rootList = source.getAllElements("img");
				Iterator itImg = rootList.iterator();	
				while (itImg.hasNext()) {
					linkElement = (Element)itImg.next();
					
					String alt = linkElement.getAttributeValue("alt");

					if (alt != null)
					{
						if (!alt.trim().equals("")) 
						{
							content += " " + alt; 							
						}
					}
				}								
			}	
						
			return content;			
		} 
		catch (IOException e) {
			return content;
		} 		
	}

	/**
	 * Collects the href of every a element in the page and its accepted frames as written in the
	 * markup: relative links are not resolved, and an anchor without href adds null.
	 */
	public static List<String> getLinks(String url)
	{
		List<String> arrResult = new ArrayList<String>();
		String 		content = "";
		

		if (url.trim().equals("")) return arrResult;

		try {
			String redirecturl = Crawler.getReplaceURL(url);
			
			if (!redirecturl.trim().equals("")) url = redirecturl;

			URL 		oURL = new URL(url);
			Source 		source;
			List		rootList;
			Iterator 	it;
			
			source = new Source(oURL);
			if (source == null) return arrResult;

			content = source.toString();
			content = HTMLCleaner.clean(content);

			rootList = source.getAllElements("a");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element	linkElement = (Element)it.next();
				
				if (linkElement == null) continue;
				
				arrResult.add(linkElement.getAttributeValue("href"));
			}									
				
			rootList = source.getAllElements("frame");
			it = rootList.iterator();	
			while (it.hasNext()) {
				Element	linkElement = (Element)it.next();
				
				if (linkElement == null) continue;
				
				String newURL = linkElement.getAttributeValue("src");
				
				if (newURL == null) continue;
				newURL = resolve(url, newURL);
				if (Crawler.state(newURL) != HttpURLConnection.HTTP_OK) continue;
				
				oURL = new URL(newURL);
				source = new Source(oURL);
										
				rootList = source.getAllElements("a");
				Iterator itAnchor = rootList.iterator();	
				while (itAnchor.hasNext()) {
					linkElement = (Element)itAnchor.next();
					
					if (linkElement == null) continue;
					
					arrResult.add(linkElement.getAttributeValue("href"));
				}									
			}	

			return arrResult;			
		} 
		catch (IOException e) {
			return arrResult;
		} 		
	}
	
	/**
	 * Takes one optional URL argument, otherwise a fixed default, and prints its status, links,
	 * markup and text; each call fetches the page again.
	 */
	public static void main(String[] args)
	{
		String url = "http://www.jakj.hs.kr/";
		
		if (args.length == 1)
			url = args[0];
		
		int    state = 0;
		String html = "";
		String text = "";
		List   arrLink = null;
		
		state = Crawler.state(url);
		html = Crawler.getHTML(url);
		text = Crawler.getText(url);
		arrLink = Crawler.getLinks(url);
		
		System.out.println(url);
		System.out.println(state);
		System.out.println(arrLink.toString());
		System.out.println(html);
		System.out.println(text);
	}	
}
