/*
 * Sends each non-blank line of an input file to a keyword service over HTTP and writes the
 * response text and the line, tab-separated, to an output file while echoing them to the console.
 */
package net.norvavik.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import net.htmlparser.jericho.Source;

public class KwdTest {
	public static void main(String[] args) {
		String inFileName = "d:/ncue/searcus/twit.txt";
		String outFileName = "d:/ncue/searcus/twit.res.txt";
		try (BufferedReader oBufferedReader = new BufferedReader(new FileReader(inFileName));
			BufferedWriter oBufferedWriter = new BufferedWriter(new FileWriter(outFileName))) {
			String sLine = "";
			String url = "http://site.example:8081/keyword.map?type=std&cnt=-1&doc=";
			while((sLine = oBufferedReader.readLine()) != null) {
				if(sLine.trim().equals("")) {
					continue;
				}
				 
				// The one-argument encode uses the platform default charset, so how non-ASCII
				// lines are encoded depends on where this runs.
				URL oURL = new URL(url + URLEncoder.encode(sLine));
		    	Source source = new Source(oURL);
		    	String kwds = source.toString();
		    	if(kwds.trim().equals("")) {
		    		// A blank response becomes a single space, so the keyword column is never
		    		// empty before the tab.
		    		kwds = " ";
		    	}
		    	oBufferedWriter.write(kwds + "\t" + sLine);
		    	oBufferedWriter.newLine();
		    	System.out.println(kwds + "\t" + sLine);
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		System.out.println("done...");
	}
}
