/*
 * Turns HTML text into plain text using regular expressions, through two separate pipelines. strip
 * decodes a few entities first. It then drops whole script, noscript, style, option and head
 * elements, then every remaining tag, and turns line breaks into spaces. clean leaves entities
 * encoded and blanks them instead, replaces scripts, styles and tags with spaces, shrinks
 * whitespace runs, and clears leftover entity names and CDATA markers. removeTags and
 * removeCDataTag each run one such step alone. The patterns are compiled once into static fields
 * and no method keeps other state, so calls can come in any order; main runs strip over a file
 * line by line, or clean over a built-in sample page.
 */
package net.norvavik.util.html;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance state: every method except main takes a string and returns a new one, leaving
 * its argument unchanged because Java strings are immutable.
 */
public class HTMLCleaner {

	/**
	 * Deletes each span from a '<' to the nearest following '>' and puts nothing in its place, so
	 * words on either side of a tag join: "a<br>b" becomes "ab". Text inside script or style
	 * elements stays in the result. It has no null or blank check, decodes no entities and leaves
	 * whitespace as it is.
	 */
	public static String removeTags(String content) {
		// HTML_TAG is a static field declared further down; static fields are initialised when the
		// class is initialised, before a caller outside the class can run this method, so the
		// pattern is ready here.
		Matcher m = HTML_TAG.matcher(content);
		content = m.replaceAll("");

		return content;
	}

	/**
	 * Returns "" for null or whitespace-only input. Otherwise each "<![CDATA[" and each "]]>"
	 * becomes one space and the text between them is kept, so "<![CDATA[x]]>" gives " x ".
	 */
	public static String removeCDataTag(String content) {
		if (content == null || content.trim().equals(""))
			return "";
		// The brackets are escaped because '[' and ']' are regex metacharacters in the first
		// argument of replaceAll; the match is exact and case-sensitive.
		content = content.replaceAll("<!\\[CDATA\\[", " ");
		content = content.replaceAll("\\]\\]>", " ");
		return content;
	}

	/**
	 * Matches a script or noscript element with its content, up to the first closing tag after it,
	 * and DOTALL lets it span lines. It is case-sensitive, so in "<SCRIPT>x</SCRIPT>" only the
	 * tags go later and "x" stays. The two (no)? groups are independent, so
	 * "<noscript>...</script>" also matches.
	 */
	private static final Pattern HTML_SCRIPT = Pattern.compile(
			"<(no)?script[^>]*>.*?</(no)?script>", Pattern.DOTALL);
	/**
	 * Same shape for style elements; the escaped '<', '/' and '>' match the plain characters, and
	 * matching is case-sensitive.
	 */
	private static final Pattern HTML_STYLE = Pattern.compile(
			"\\<style[^>]*?>.*?\\<\\/style\\>", Pattern.DOTALL);
	/**
	 * Removes option elements together with their text, so the entries of a select list do not
	 * show up in the plain text.
	 */
	private static final Pattern HTML_OPTION = Pattern.compile(
			"\\<option[^>]*?>.*?\\<\\/option\\>", Pattern.DOTALL);
	/**
	 * Matches only a bare "<head>" opening tag with no attributes. For "<head lang=en>" the
	 * element is left to HTML_TAG, which removes just the tags, so the title text inside survives.
	 */
	private static final Pattern HTML_HEAD = Pattern.compile(
			"\\<head\\>(.*?)\\<\\/head\\>", Pattern.DOTALL);
	/**
	 * Reluctant, so each match ends at the first '>' after its '<'. A '>' inside a quoted
	 * attribute value therefore ends the match early: '<a title="x>y">z' leaves 'y">z'. DOTALL
	 * lets a tag that spans lines be matched whole.
	 */
	private static final Pattern HTML_TAG = Pattern.compile("\\<.*?\\>",
			Pattern.DOTALL);
	/**
	 * "\r\n" is tried first, so a two-character line break counts as one break and yields one
	 * space, not two.
	 */
	private static final Pattern RETURN_CHAR = Pattern.compile(
			"\r\n|\r|\n", Pattern.DOTALL);
	/**
	 * Matches exactly two spaces. replaceAll replaces non-overlapping pairs in one pass, so runs
	 * shrink instead of collapsing: 3 spaces become 2, 4 become 2 and 5 become 3.
	 */
	private static final Pattern SPACE_CHAR = Pattern.compile("  ", Pattern.DOTALL);

	/**
	 * HTML tag이 제거된 TEXT를 리턴함
	 * 
	 * @param content
	 *            HTML tag가 장착된 TEXT
	 * @return HTML tag가 제거된 TEXT
	 */
	public static String strip(String content) {
		// Null, empty or whitespace-only input returns "", whereas clean returns null for null.
		if (content == null || content.trim().equals(""))
			return "";

		// Entities are decoded before tags are removed, so escaped markup in the text is removed
		// too. "x &lt;y&gt; z" becomes "x <y> z", then "x  z", then "x z". &amp; is decoded last,
		// so "&amp;lt;" ends up as "&lt;", decoded once.
		content = content.replaceAll("&quot;", "\"");
		content = content.replaceAll("&lt;", "<");
		content = content.replaceAll("&gt;", ">");
		// A non-breaking space entity becomes an ordinary space, so the space steps below treat it
		// like any other space.
		content = content.replaceAll("&nbsp;", " ");
		// Curly quote entities become spaces, not quote characters, so "&ldquo;hi&rdquo;" turns
		// into " hi ".
		content = content.replaceAll("&lsquo;", " ");
		content = content.replaceAll("&rsquo;", " ");
		content = content.replaceAll("&ldquo;", " ");
		content = content.replaceAll("&rdquo;", " ");
		content = content.replaceAll("&amp;", "&");
		// Tabs become spaces here because SPACE_CHAR below matches only the space character.
		content = content.replaceAll("\t", " ");

		// Whole elements go before the generic tag pass: once HTML_TAG has run, the text of a
		// script, style or option can no longer be told apart from page text. They are replaced
		// with nothing, so "a<script>x</script>b" becomes "ab".
		Matcher m = HTML_SCRIPT.matcher(content);
		content = m.replaceAll("");
		m = HTML_STYLE.matcher(content);
		content = m.replaceAll("");
		m = HTML_OPTION.matcher(content);
		content = m.replaceAll("");
		// Runs after the script and style passes, so elements inside the head are already gone;
		// with a bare "<head>" the title text goes with it.
		m = HTML_HEAD.matcher(content);
		content = m.replaceAll("");
		// Each remaining tag is deleted with no space put in, so "<p>a</p><p>b</p>" becomes "ab",
		// while "<p>a</p>\n<p>b</p>" keeps the break and ends as "a b".
		m = HTML_TAG.matcher(content);
		content = m.replaceAll("");
		// Spaces are collapsed before line breaks are replaced. Spaces around a break can therefore
		// meet afterwards and stay doubled: "a \n b" ends as "a   b".
		m = SPACE_CHAR.matcher(content);
		// One pass of SPACE_CHAR, so "a    b" with four spaces becomes "a  b" and keeps a double
		// space.
		content = m.replaceAll(" ");
		// Each line break becomes a space, so words on separate lines stay apart: "a\nb" becomes
		// "a b".
		m = RETURN_CHAR.matcher(content);
		content = m.replaceAll(" ");
		// Trimming comes after the line breaks have become spaces, so leading and trailing breaks
		// go as well: "\nx\n" becomes " x " and then "x".
		content = content.trim();
		content = content.replaceAll("\t", " ");
		content = content.replaceAll("\r\n", " ");
		content = content.replaceAll("\r", " ");
		content = content.replaceAll("\n", " ");

		return content;
	}
	
	 /**
     * Strips the HTML tags and replaces common entities
     * @param value the value to clean
     * @return the cleaned value
     * @throws StackOverflowError  
     */
     public static String clean(String value) throws StackOverflowError {
          // Null returns null; empty and blank strings still go through the steps, so "   " comes
          // back as " ". The result is never trimmed and can start or end with a space.
          if (value == null) return null;

          // value is reassigned only after each replaceAll has finished. If a step throws
          // StackOverflowError, value still holds the result of the steps before it and is
          // returned as it is, possibly with tags or entities left in it. The error is printed and
          // not rethrown, so callers never receive it from these steps.
          try{
	          Matcher m;
	           // Scripts are replaced by a space, not removed, so the text on both sides stays
	           // apart: "a<script>x</script>b" becomes "a b".
	           m = Patterns.SCRIPTS.matcher(value);
	           value  = m.replaceAll(" ");
	          // STYLE is reluctant, so each style block is removed alone and text between two
	          // blocks stays.
	          m = Patterns.STYLE.matcher(value);
	           value  = m.replaceAll(" ");
	          // Each tag becomes a space: "<p>a</p><p>b</p>" gives " a  b ", which the whitespace
	          // step below turns into " a b ".
	          m = Patterns.TAGS.matcher(value);
	           value = m.replaceAll(" ");
	           // Entities are not decoded here, only blanked. Only a name or number between '&'
	           // and ';' counts, so "A & B; C" stays as it is.
	           m = Patterns.ENTITY_REFS.matcher(value);
	           value = m.replaceAll(" ");
	           // Any run of two or more whitespace characters, line breaks and tabs included,
	           // becomes one space; a single newline or tab stays, so "a\nb" is unchanged. It runs
	           // after tags and entities have become spaces, so those spaces merge with their
	           // neighbours.
	           m = Patterns.WHITESPACE.matcher(value);
	           value = m.replaceAll(" ");
	           // Removes entity names that lost their '&', such as "nbsp;", "lt;" and "gt;", plus
	           // any ";>" with optional leading '&'s. A name must start a word, so "salt;" stays.
	           m =  Patterns.SPECIALCHAR.matcher(value);
	           value = m.replaceAll("");
	           // TAGS has already run, and "<![CDATA[" begins with '<', so a CDATA opener followed
	           // somewhere by a '>' is already gone together with everything up to that '>'. For
	           // "<![CDATA[a>b]]>", TAGS leaves " b]]>", and the next line turns it into " b ".
	           // Spaces added here are not merged, because the whitespace step has already run.
	           value = value.replaceAll("<!\\[CDATA\\[", " ");
	           value = value.replaceAll("\\]\\]>", " ");
         }catch(StackOverflowError e){
        	 // Prints the error's toString to standard error, then falls through to return the
        	 // partial result.
        	 System.err.println(e);
         }
		
		return value;
    }

    /**
     * Interface fields are implicitly public, static and final, so each pattern is compiled once,
     * when Patterns is first used. Because the nested type is private, code outside HTMLCleaner
     * cannot reach these patterns.
     */
    private static interface Patterns {    
    	/**
    	 * Same expression as HTML_SCRIPT, kept separate from the class fields.
    	 */
    	Pattern SCRIPTS = Pattern.compile("<(no)?script[^>]*>.*?</(no)?script>", Pattern.DOTALL);
    	/**
    	 * Unlike HTML_STYLE, [^>]* is greedy here, but it cannot cross a '>', so both match the
    	 * same opening tags; matching is case-sensitive.
    	 */
    	Pattern STYLE = Pattern.compile("<style[^>]*>.*?</style>", Pattern.DOTALL);
        /**
         * A tag is '<', then any mix of double-quoted strings, single-quoted strings and
         * characters other than quotes and '>', then '>'. So a '>' inside a quoted value does not
         * end it: '<a title="x>y">z' loses the whole tag and leaves " z". A quoted part runs to
         * the next matching quote, across '>' and line breaks. A quote that never closes keeps the
         * tag from matching at that '<'.
         */
        Pattern TAGS = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        Pattern nTAGS = Pattern.compile("<\\w+\\s+[^<]*\\s*>");
        Pattern ENTITY_REFS = Pattern.compile("&#?\\w+;");
        Pattern WHITESPACE = Pattern.compile("\\s\\s+");
        Pattern SPECIALCHAR = Pattern.compile("&*;>|\\bnbsp;|\\blt;|\\bgt;", Pattern.DOTALL);
    }


	/**
	 * Two arguments mean an input path and an output path, and the file is converted with strip.
	 * Any other number of arguments runs clean on the built-in page and prints the result. The two
	 * modes use different methods, so the same HTML gives different text in each.
	 */
	public static void main(String[] args) {
		String infile = "";
		String outfile = "";

		if (args.length == 2) {
			try {
				infile = args[0];
				outfile = args[1];

				// FileReader and FileWriter use the platform default charset, so how the files are
				// read and written depends on the machine. FileWriter creates the output file or
				// truncates an existing one.
				BufferedReader in = new BufferedReader(new FileReader(infile));
				BufferedWriter out = new BufferedWriter(new FileWriter(outfile));

				String sLine = "";
				// Each line is stripped on its own, so a tag or element split over lines is not
				// matched: a line "<a" followed by "href=x>" comes out unchanged on both lines.
				// The output has one line per input line, and blank lines become empty lines.
				while ((sLine = in.readLine()) != null) {
					// readLine drops the line terminator, and newLine writes the platform line
					// separator, so the output uses the local separator whatever the input used.
					out.write(HTMLCleaner.strip(sLine.trim()));
					out.newLine();
				}

				// Closing the writer flushes its buffer; text still buffered would not reach the
				// file without this call.
				in.close();
				out.close();
			} catch (IOException e) {
				// An I/O failure is printed with its stack trace, and main then returns normally.
				e.printStackTrace();
			}
		} else {
			// A full page for clean to work on: a doctype, tables, unquoted attribute values that
			// contain ';' and spaces, single-quoted style values, and many &nbsp; and &middot;
			// entities. clean removes no head element, so "<title>main</title>" becomes " main "
			// and the title stays in the output. Entities are blanked, so a run such as
			// "&nbsp;&nbsp;&nbsp;" first becomes three spaces and then one.
			String content = "<!DOCTYPE HTML PUBLIC -//W3C//DTD HTML 4.0//EN>"
					+ " <html>"
					+ " <head>"
					+ " <title>main</title>"
					+ " <meta name=generator content=Namo"
					+ " WebEditor v6.0>"
					+ " <meta http-equiv=content-type"
					+ " content=text/html; charset=euc-kr></head>"
					+ " <body bgcolor=white text=black link=#003300"
					+ " vlink=purple alink=red leftmargin=0  topmargin=0"
					+ " marginwidth=0 marginheight=0>"
					+ "  <table border=0"
					+ " cellpadding=0 cellspacing=0 width=722>"
					+ "     <tr>"
					+ "         <td height=89"
					+ " width=722>"
					+ "             <p><img src=main1.jpg width=719"
					+ " height=137 border=0></p>"
					+ " </td>"
					+ "     </tr>"
					+ " </table>"
					+ " <p style=line-height:100%; margin-top:0;"
					+ " margin-bottom:0;><img"
					+ " src=images/main_htm_smartbutton88.gif namo_npi=:EmbededNPI001"
					+ " width=719 height=53 border=0></p>"
					+ " <table cellspacing=0"
					+ " bordercolordark=white bordercolorlight=white width=845"
					+ " cellpadding=0>"

					+ "     <tr bordercolor=#CCCCCC>"
					+ "         <td width=845"
					+ " bordercolordark=#CCCCCC bordercolorlight=#CCCCCC>"
					+ "            <table"
					+ "                          cellspacing=0 width=733 height=70 bordercolordark=#CCCCCC"
					+ "                          bordercolorlight=#EEF7FC bgcolor=white border=1 bordercolor=#CCCCCC>"
					+ "                             <tr>"
					+ "                                 <td width=727"
					+ " bgcolor=#F6EFE8 bordercolorlight=white bordercolordark=#CCCCCC"
					+ " bordercolor=#D5E0EE height=423 colspan=2> <P"
					+ " STYLE=font-family:굴림; font-size:20px;"
					+ " color:rgb(255,102,51); text-align:center;"
					+ " text-indent:0px; line-height:100%; margin-top:0;"
					+ " margin-right:0px; margin-bottom:0;"
					+ " margin-left:0px; align=left>"
					+ "                         <font face=굴림 size=3>&nbsp;</font></P>"
					+ "                         <p style=font-family:굴림; font-size:20px;"
					+ " color:rgb(255,102,51); text-align:center;"
					+ " text-indent:0px; line-height:100%; margin-top:0;"
					+ " margin-right:0px; margin-bottom:0;"
					+ " margin-left:0px; align=center>"
					+ "                        &nbsp;<SPAN"
					+ "  STYLE=font-family:바탕; color:black; text-align:justify; line-height:21px;"
					+ "><font size=5 color=#000099 face=굴림><b>최신서적 발간</b></font></SPAN><font"
					+ " color=#000099 size=5 face=굴림><b>&nbsp;!</b></font></p>"
					+ "                         <p style=font-family:굴림; font-size:20px;"
					+ " color:rgb(255,102,51); text-align:center;"
					+ " text-indent:0px; line-height:100%; margin-top:0;"
					+ " margin-right:0px; margin-bottom:0;"
					+ " margin-left:0px; align=left><font face=굴림 size=3>&nbsp;</font></p>"
					+ "                         <table cellspacing=0 width=723 height=200"
					+ "                          bordercolordark=#CCCCCC bordercolorlight=white style=text-indent:7; margin-right:2; margin-left:2; bgcolor=#F6EFE8 cellpadding=0>"
					+ "                             <tr valign=top>"
					+ "                                 <td width=360 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC height=56 valign=top colspan=2>"
					+ "                                                                                      <p style=line-height:40%;><font color=#993333 face=HY견고딕 size=5>&nbsp;&nbsp;</font></p>"
					+ "                                     <p style=line-height:1%;><font color=#993333 face=HY견고딕 size=5>&nbsp;</font><font color=#993333 face=서울빅 size=5>&nbsp;</font><font color=#993333 face=HY견고딕 size=4><b>막기술의"
					+ "                                      응용과 실제</b></font></p> </td>"
					+ "                                 <td width=363 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC height=56 valign=top colspan=2>"
					+ "                                                                                            <p style=line-height:100%; margin-top:0; margin-bottom:0;><font color=#993333 face=HY견고딕 size=3>&nbsp;&nbsp;&nbsp;</font></p>"
					+ "                                     <p style=line-height:50%; margin-top:0; margin-bottom:0;>&nbsp;</p>"
					+ "                                     <p style=line-height:50%; margin-top:0; margin-bottom:0;>&nbsp;</p>"
					+ "                                     <p style=line-height:50%; margin-top:0; margin-bottom:0;><font size=4 face=HY견고딕 color=#993333><span style=text-indent:7; line-height:50%;>생물학적하폐수처리</span></font><font color=#993333 face=HY견고딕 size=4>&nbsp;(증보판)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font></p> </td>"
					+ "                             </tr>"
					+ "                             <tr valign=top>"
					+ "                                 <td width=153 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=top height=184>"
					+ "                                                                                      <p style=text-indent:0; margin-left:2;>&nbsp;&nbsp;&nbsp;<img src=img/nb-m.jpg width=127 height=170 border=0>"
					+ "                                      </p> </td>"
					+ "                                 <td width=207 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=top height=184>"
					+ "                                                              <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제1편&nbsp; 막이론과 기술</b></SPAN><b> </b></P>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "                                     <b>&nbsp;</b></p>"
					+ " <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제2편&nbsp; 막기술의 적용</b></SPAN><SPAN"
					+ "  STYLE=font-family:굴림체; color:black; text-align:justify; line-height:21px;><font size=1><b>(일본편)</b></font></SPAN><font size=1><b>"
					+ "                                      </b></font></P>"
					+ " <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'>&nbsp;첨단환경기술誌 게재, </SPAN></P>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'>&nbsp;일본의 최신 막응용기술 43편&nbsp;</SPAN><b> </b></p>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "                                     <b>&nbsp;</b></p>"
					+ " <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제3편&nbsp; 막기술의 활용</b></SPAN><SPAN"
					+ "  STYLE=font-family:굴림체; color:black; text-align:justify; line-height:21px;><font size=1><b>(한국편)</b></font></SPAN></P>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'>&nbsp;첨단환경기술誌 게재, </SPAN></p>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'>&nbsp;한국의 최신 막응용기술 23편</SPAN></p> </td>"
					+ "                                 <td width=146 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=top height=184>"
					+ "                                     <table border=1 width=128>"
					+ "                                         <tr>"
					+ "                                             <td width=118 height=112><img src=parkyounghee.jpg width=122 height=170 border=0></td>"
					+ "                                         </tr>"
					+ "                                     </table>"
					+ "                                     <p>&nbsp;</p> </td>"
					+ "                                 <td width=217 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=top height=184>"
					+ "                    <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제1장.폐수처리 메카니즘 및</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 활성슬러지 생태계</b></SPAN><b>"
					+ "                                      </b></P>"
					+ " <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제2장.활성슬러지 미생물</b></SPAN><b>"
					+ "                                      </b></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제3장.환경조건과 활성슬러지</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 미생물의 증식</b></SPAN><b>"
					+ "                                      </b></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제4장.사상체에 의한 벌킹</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제5장.벌킹 제어대책</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제6장.사상체에 의한 거품, </b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;스컴과 그 제어대책</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제7장.비사상미생물에 의한</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 활성슬러지 이상현상</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>제8장.질소제거 시스템의 </b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;미생물반응</b></SPAN></P>"
					+ "                                     <P STYLE=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:19px; margin:0px;>"
					+ " &nbsp;</P> </td>"
					+ "                             </tr>"
					+ "                             <tr valign=top>"
					+ "                                 <td width=360 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=middle colspan=2>"
					+ "                                                                                                  <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:21px; margin:0px; align=left>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp;홍길동&middot;김철수 편저</b></SPAN></p>"
					+ " <P STYLE='font-family:굴림체;font-size:13px;color:#000000;text-align:justify;line-height:21px;text-indent:0px;margin-left:0px;margin-right:0px;margin-top:0px;margin-bottom:0px;' align=left>"
					+ " <SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><font color=#0000CC><b>&nbsp;&nbsp;정가"
					+ "                                      :&nbsp;50,000원 </b></font><font color=black>(총 770쪽)</font></SPAN></P> </td>"
					+ "                                 <td width=363 bordercolorlight=white bgcolor=#F6EFE8 bordercolordark=#CCCCCC valign=middle colspan=2>"
					+ "                                                                                            <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:21px; margin:0px; align=left>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><b>&nbsp;&nbsp; 박영희 편저</b><font color=#0000CC><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b></font></SPAN></p>"
					+ "                                     <p style=font-family:굴림체; font-size:13px; color:black; text-align:justify; text-indent:0px; line-height:21px; margin:0px; align=left>"
					+ "<SPAN  STYLE='font-family:굴림체;font-size:13px;color:#000000;line-height:21px;text-align:justify;'><font color=#0000CC><b>&nbsp;&nbsp;정가 : 25,000원</b></font><font color=black><b>"
					+ "                                       </b>(총421쪽)</font></SPAN><font color=black> </font></p> </td>"
					+ "                             </tr>"
					+ "                         </table>"
					+ "                         <p>  <img src=images/main_htm_smartbutton86.gif namo_npi=:EmbededNPI002 border=0 width=714 height=36></p> </td>"
					+ "                             </tr>"
					+ "                             <tr bordercolor=white>"
					+ "                     <td width=305 bgcolor=#EEF7FC bordercolorlight=#EEF7FC bordercolordark=white bordercolor=white height=219 valign=top>"
					+ "                         <p style=line-height:30%;>&nbsp;</p>"
					+ "                         <p style=line-height:30%;>  <a href=s2.htm><span style=line-height:30%;><font size=3 face=굴림체 color=white>&nbsp;</font></span><font color=#000099><img"
					+ " src=images/main_htm_smartbutton76.gif namo_npi=:EmbededNPI003 width=29 height=21 border=0> </font><b><font size=3"
					+ " face=굴림체 color=#000099>첨단환경기술 12월호 업데이트</font></b></a><font color=#000099></font></p>"
					+ "                         <p style=line-height:30%;><font color=#000099>&nbsp;</font></p>"
					+ "                         <p><span style=line-height:30%;><b><font color=#000099>&nbsp;</font></b></span></p>"
					+ "                         <p>&nbsp;<b><font color=#6633FF>&nbsp;&nbsp;&nbsp;</font></b></p>"
					+ "                         <p style=line-height:150%;>&nbsp;<font color=#000099><span"
					+ " style=line-height:30%;><b>&nbsp;</b></span></font></p>"
					+ " </td>"
					+ "                                 <td width=418 bgcolor=#EEF7FC bordercolorlight=#EEF7FC bordercolordark=white bordercolor=white height=219 valign=top>"
					+ "                                         <p style=line-height:100%; margin-top:0; margin-bottom:0;>&nbsp;<font color=#000099><img"
					+ " src=images/main_htm_smartbutton67.gif namo_npi=:EmbededNPI004 width=29 height=21 border=0></font><a"
					+ " href=book-soil.htm><b><font size=3 face=굴림 color=#336600>토양환경기술사"
					+ " 세미나  자료</font></b><font color=#666600><img"
					+ " src=images/main_htm_smartbutton68.gif namo_npi=:EmbededNPI005 width=52 height=21 border=0></font></a><font"
					+ " color=#666600><br></font><FONT face=굴림 color=#666600"
					+ " size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재(614면)"
					+ " :  5만원</FONT></p>"
					+ "                         <p style=line-height:120%; margin-top:0; margin-bottom:0;><FONT face=굴림 color=#666600"
					+ " size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재 + 테이프(16)"
					+ " :  12만원</FONT></p>"
					+ "                                                 <p style=line-height:120%; margin-top:0; margin-right:0px; margin-bottom:0; margin-left:5px; align=left><FONT"
					+ " face=굴림 color=#666600 size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재"
					+ " + 비디오(16) : 30만원</FONT></p>"
					+ "                         <p style=line-height:120%; margin-top:0; margin-bottom:0;><font color=#666600>&nbsp;&nbsp;<img"
					+ " src=images/main_htm_smartbutton69.gif namo_npi=:EmbededNPI006 width=29 height=21 border=0>"
					+ " </font><b><a href=nature seminar book.htm><font size=3 face=굴림 color=#336600>자연환경관리기술사"
					+ " 세미나  자료</font></a></b><a href=nature%20seminar%20book.htm><font color=#666600><img"
					+ " src=images/main_htm_smartbutton70.gif namo_npi=:EmbededNPI007 width=52 height=21 border=0></font></a><font color=#666600>&nbsp;                                                   </font><FONT"
					+ " face=굴림 color=#666600"
					+ " size=2>&nbsp;&nbsp;&nbsp;&nbsp;</FONT></p>"
					+ "                         <p style=line-height:120%; margin-top:0; margin-bottom:0;><FONT face=굴림 color=#666600"
					+ " size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재 + CD(652면)"
					+ " :  5만원</FONT></p>"
					+ "                         <p style=line-height:120%; margin-top:0; margin-bottom:0;><FONT face=굴림 color=#666600"
					+ " size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재 + 테이프(20)"
					+ " :  12만원</FONT></p>"
					+ "                                                 <p style=line-height:120%; margin-top:0; margin-right:0px; margin-bottom:0; margin-left:5px; align=left><FONT"
					+ " face=굴림 color=#666600 size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-&nbsp;교재"
					+ " + 비디오(16) : 30만원</FONT>"
					+ "<FONT face=굴림 color=#666600 size=3><b>&nbsp;&nbsp;&nbsp;</b></FONT></p>"
					+ " </td>"
					+ "                             </tr>"
					+ "                         </table>"
					+ "         </td>"
					+ "     </tr>"
					+ " </table>"
					+ " <p style=line-height:100%; margin-top:0; margin-bottom:0;><img"
					+ " src=images/main_htm_smartbutton89.gif namo_npi=:EmbededNPI008 width=722 height=50 border=0></p>"
					+ " <table"
					+ "                          cellspacing=0 width=720 height=70 bordercolordark=#CCCCCC"
					+ "                          bordercolorlight=#EEF7FC bgcolor=white border=1 bordercolor=#CCCCCC>"
					+ " <u><b><b><b>    <tr bordercolor=white>"
					+ "         <td width=714 bgcolor=#F6EFE8 bordercolorlight=#EEF7FC bordercolordark=white bordercolor=white height=50 valign=middle colspan=2> &nbsp;</td>"
					+ "                             </tr>"
					+ " </b></b></b></u>"
					+ "    <tr bordercolor=white>"
					+ " <b>"
					+ "                                                                                                <td width=340 height=164 valign=top bgcolor=#F6EFE8 bordercolor=white bordercolordark=white bordercolorlight=#EEF7FC>"
					+ "             <P class=바탕글><a"
					+ " href=10chumdan/12/dan.htm#01><SPAN"
					+ " style=font-family:굴림체;mso-ascii-font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;>총인&middot;"
					+ " 총질소 완화기준 적용 폐지  </SPAN></a></P>"
					+ "            <P class=바탕글><SPAN lang=EN-US"
					+ " style=mso-fareast-font-family:굴림체;font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;><a"
					+ " href=10chumdan/12/dan.htm#01>2012년부터"
					+ " 적용</a></SPAN></P>"
					+ "            <P class=바탕글>&nbsp;</P>"
					+ "            <P class=바탕글><a"
					+ " href=10chumdan/12/dan.htm#02><SPAN style=font-family:굴림체;mso-ascii-font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;>도장시설"
					+ " 67곳 적발  </SPAN></a></P>"
					+ "            <P class=바탕글><SPAN"
					+ " style=font-family:굴림체;mso-ascii-font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;><a"
					+ " href=10chumdan/12/dan.htm#02>방지시설 없이 페인트 분사</a></SPAN></P></td>"
					+ " </b><u>"
					+ "                                                                                                <td width=370 height=164 valign=top bgcolor=#F6EFE8 bordercolor=white bordercolordark=white bordercolorlight=#EEF7FC>"
					+ "             <P class=바탕글><a"
					+ " href=10chumdan/12/dan.htm#03><SPAN"
					+ " style=font-family:굴림체;mso-ascii-font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;font-size:10.5pt;>비점오염원"
					+ " 최적관리지침 제정  </SPAN></a></P>"
					+ "            <P class=바탕글><SPAN"
					+ " style=font-family:굴림체;mso-ascii-font-family:굴림체;mso-hansi-font-family:굴림체;font-weight:bold;font-size:10.5pt;><a"
					+ " href=10chumdan/12/dan.htm#03>설치"
					+ " 및 관리 운영기준 마련</a></SPAN></P></td> </u>"
					+ "                            </tr>"
					+ "                         </table>"
					+ " <div align=left> <table cellspacing=0"
					+ " width=716 height=45 bordercolordark=white"
					+ " bordercolorlight=black cellpadding=0>"
					+ "     <tr>"
					+ "             <td width=716 valign=middle height=40>"
					+ "                                         <p align=center style=line-height:100%; margin-top:0; margin-bottom:0;>&nbsp;</p>"
					+ "                 <p align=center style=line-height:100%; margin-top:0; margin-bottom:0;><a"
					+ "                          href=main.htm><font size=2 face=굴림><img"
					+ " src=img/top_24.gif"
					+ "                          align=middle width=31 height=31 border=0></font></a></p>"
					+ "                 <p style=line-height:100%; margin-top:0; margin-bottom:0; align=center>&nbsp;</p>"
					+ "                         <p align=center style=line-height:1;><img src=img/firm logo.JPG width=181 height=29 border=0></p>"
					+ "                 <p style=line-height:150%; margin-top:0; margin-bottom:0; align=center><font"
					+ "                          size=2>Copyright ⓒ 2001 by Sample"
					+ "              Example Institute, SEI all rights"
					+ " reserved<br> 가상시"
					+ "              가상구 가상동 000-00 예시빌딩 000호<br>문의메</font><font"
					+ "              size=2 color=black>일: </font><a href=mailto:contact@sample.example><font"
					+ "              size=2 color=black>contact@sample.example</font></a><font"
					+ "              size=2 color=black> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;문의전</font><font"
					+ "                          size=2>화: 02-0000-0000"
					+ "              </font><font size=1>&nbsp;</font></p>"
					+ "                 <p style=line-height:150%; margin-top:0; margin-bottom:0; align=center><font"
					+ " size=1>&nbsp;</font></p>" + " </td>" + "     </tr>"
					+ " </table>" + " </div>" + " </body>";

			// Prints the cleaned text, which is not trimmed and may begin with a space left where
			// the doctype and opening tags were.
			System.out.println(clean(content));
		}
	}
}
