/*
 * Checks Crawler against pages written once before all tests: following a script location.replace,
 * appending frame pages, collecting text with image alt texts, and listing anchor hrefs.
 */
package net.norvavik.util.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.norvavik.Web;

class CrawlerTest {
	private static final String HEAD = "<html><head><meta charset=\"utf-8\"></head>";

	@BeforeAll
	static void pages() throws Exception {
		// The site root is expected to serve index.html. That page only redirects by script to
		// main.html, so its body text, start, must not appear in any result.
		Web.page("http://www.jakj.hs.kr/index.html", HEAD.replace("</head>",
				"<script>document.location.replace('http://www.jakj.hs.kr/main.html')</script></head>")
				+ "<body>start</body></html>");
		Web.page("http://www.jakj.hs.kr/main.html", HEAD + "<body><a href=\"a.html\">A</a>"
				+ "<img src=\"x.gif\" alt=\"학교 로고\">메인<frameset>"
				+ "<frame src=\"http://www.jakj.hs.kr/frame.html\"></frameset></body></html>");
		Web.page("http://www.jakj.hs.kr/frame.html",
				HEAD + "<body>프레임 <a href=\"b.html\">B</a><img alt=\"그림\"></body></html>");
		// A relative replace target with more script after it, and a frame path with ../, are
		// resolved against the page's folder, giving dir/page.html and then frame.html at the site
		// root.
		Web.page("http://www.jakj.hs.kr/dir/index.html",
				"<script>document.location.replace('page.html'); init();</script>");
		Web.page("http://www.jakj.hs.kr/dir/page.html", "<frameset><frame src=\"../frame.html\"></frameset>");
	}

	@Test
	void stateGivesTheStatusAndZeroForABlankUrl() {
		assertEquals(200, Crawler.state("http://www.jakj.hs.kr/main.html"));
		// A blank URL gives 0 rather than an exception.
		assertEquals(0, Crawler.state(" "));
	}

	@Test
	void getHtmlFollowsTheReplaceAndAppendsFrames() {
		String html = Crawler.getHTML("http://www.jakj.hs.kr/");

		// The replaced page's HTML comes first, and each frame's HTML follows after one space.
		assertTrue(html.startsWith(HEAD + "<body><a href=\"a.html\">"), html);
		assertTrue(html.contains(" " + HEAD + "<body>프레임"), html);
		assertFalse(html.contains("start"), html);
	}

	@Test
	void getTextAddsImageAltTexts() {
		// Each page's text is followed by its img alt texts, and each frame's by its own. The
		// pieces are joined with spaces, hence the leading space and the doubled one.
		assertEquals(" A 메인 학교 로고 프레임 B  그림", Crawler.getText("http://www.jakj.hs.kr/"));
	}

	@Test
	void getLinksListsAnchorsOfPageAndFrames() {
		// hrefs are listed as written, not resolved against the page URL.
		assertEquals(List.of("a.html", "b.html"), Crawler.getLinks("http://www.jakj.hs.kr/"));
		assertEquals("http://www.jakj.hs.kr/dir/page.html", Crawler.getReplaceURL("http://www.jakj.hs.kr/dir/index.html"));
		// dir/index.html is replaced by page.html, whose only frame adds b.html.
		assertEquals(List.of("b.html"), Crawler.getLinks("http://www.jakj.hs.kr/dir/index.html"));
	}
}
