/*
 * Fetches a web page, reports its HTTP status and prints the extracted text of its first title and
 * body elements. get opens an HttpURLConnection only to read the status code, then builds a
 * Jericho Source from the same URL, parses it and hands it to getTitle and getText, which return
 * an empty string instead of throwing.
 */
package net.norvavik.test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class URLTest3 {
	 
	/**
	 * Any IOException or RuntimeException, whether from a malformed URL, a timeout or the Source
	 * fetch after a real status was read, replaces the result with HTTP_NOT_FOUND, so 404 does not
	 * prove the server answered 404.
	 */
	public int get(String url) {
		int ret = HttpURLConnection.HTTP_OK;
		try {
			URL oURL = new URL(url);
			HttpURLConnection connection = (HttpURLConnection)oURL.openConnection();
			// The 500 ms limits apply only to this status-check connection, not to the Source
			// fetch below.
			connection.setConnectTimeout(500);
			connection.setReadTimeout(500);
			ret = connection.getResponseCode();
			Source source = new Source(oURL);
	        source.fullSequentialParse();
	        System.out.print("title: ");
	        System.out.println(getTitle(source));
	        System.out.print("text: ");
	        System.out.println(getText(source));
		} catch (IOException | RuntimeException e) {
			ret = HttpURLConnection.HTTP_NOT_FOUND;
		}
		return ret;
	}
 
	/**
	 * Returns the extracted text of the first title element, or an empty string when there is none
	 * or extraction throws.
	 */
	public String getTitle(Source source) {
		try {
			List<Element> listTitle = source.getAllElements("title");
			if (listTitle == null) {
				return "";
			} else if (listTitle.size() <= 0){
				return "";
			} else {
				return listTitle.get(0).getTextExtractor().toString();
			}
		} catch (RuntimeException e) {
			return "";
		}
	}
	/**
	 * Mirrors getTitle for the first body element, so the whole body's extracted text comes back
	 * as one string.
	 */
	public String getText(Source source) {
		try {
			List<Element> listText = source.getAllElements("body");
			if (listText == null) {
				return "";
			} else if (listText.size() <= 0){
				return "";
			} else {
				return listText.get(0).getTextExtractor().toString();
			}
		} catch (RuntimeException e) {
			return "";
		}
	}
	public static void main(String[] args) {
		URLTest3 uRLTest3 = new URLTest3();
		String url = "http://trendw.kr/business/201402/11196.t1m";
		uRLTest3.get(url);
		System.out.println("done...");
	}
}
