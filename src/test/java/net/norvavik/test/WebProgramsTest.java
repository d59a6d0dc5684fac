/*
 * Tests the web programs by writing pages through Web.page at the fixed URLs they request, and
 * then checking what the programs print or return. Loading Web points this JVM's HTTP proxy at a
 * local server over those pages, so the first Web.page call also starts that server.
 */
package net.norvavik.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.htmlparser.jericho.Source;
import net.norvavik.Capture;
import net.norvavik.Web;

/**
 * Runs the web programs against pages served by the web stand-in.
 */
class WebProgramsTest {
	/**
	 * A UTF-8 head with the title 제목; each test appends its own body.
	 */
	private static final String UTF8 = "<html><head><meta charset=\"utf-8\"><title>제목</title></head>";

	@Test
	void urlTestPrintsCharsetAndFoodLinks() throws Exception {
		// The page is stored as EUC-KR bytes and declares euc-kr in its meta tag. The Korean link
		// text prints correctly only if that charset is used to decode it.
		Web.page("http://www.foodncafe.com/com_html/cookMain/recent.php",
				("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\">"
						+ "</head><body><a href=\"/com_html/cookSearch/main.php?searchCook=1\">김치찌개</a>"
						+ "<a href=\"/other.php\">기타</a></body></html>").getBytes("EUC-KR"));

		String out = Capture.stdout(() -> URLTest.main(new String[0]));

		// Only the cookSearch link's text is expected; the /other.php anchor is not printed.
		assertEquals("euc-kr\n김치찌개\n", out);
	}

	@Test
	void urlTest1PrintsRecipeLinksAndFailsOn404() throws Exception {
		String url = "http://www.menupan.com/Cook/recipere.asp";
		// Only the anchor whose href is a goRecipeView call is expected in the output; the plain
		// /x link is not.
		Web.page(url, UTF8 + "<body><a href=\"javascript:goRecipeView(1)\">비빔밥</a><a href=\"/x\">x</a></body>");
		URLTest1 oURLTest1 = new URLTest1();

		// The query string is ignored when the page is served, so this URL reaches the page
		// written above.
		String out = Capture.stdout(() -> assertTrue(oURLTest1.getFoods(url + "?way=1&page=1")));

		assertEquals("비빔밥\n", out);
		// A page that was never written gives false.
		assertFalse(oURLTest1.getFoods("http://www.menupan.com/missing.asp"));
	}

	@Test
	void urlTest2GivesTheStatusOr404() throws Exception {
		Web.page("http://site.example/test.html", "<html><body>hi</body></html>");
		// A port is bound and then released so that nothing listens on it. The refused connection
		// is expected to come back as 404, not as an exception.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}

		assertEquals(200, new URLTest2().get("http://site.example/test.html"));
		assertEquals(404, new URLTest2().get("http://127.0.0.1:" + closedPort + "/"));
	}

	@Test
	void urlTest3PrintsTitleAndBody() throws Exception {
		String url = "http://trendw.kr/business/201402/11196.t1m";
		Web.page(url, UTF8 + "<body><p>본문 텍스트</p></body></html>");

		// get returns the HTTP status and prints the page title and the body text on separate
		// labelled lines.
		String out = Capture.stdout(() -> assertEquals(200, new URLTest3().get(url)));

		assertEquals("title: 제목\ntext: 본문 텍스트\n", out);
		// A page with no title element gives an empty title.
		assertEquals("", new URLTest3().getTitle(new Source("<html><body>x</body></html>")));
	}

	@Test
	void kmdbPrintsTitleYearAgeLimitAndGenre() throws Exception {
		Web.page("http://www.kmdb.or.kr/SearchSF1/totalsearch_view.asp", UTF8
				+ "<body><div class=\"search_list2\"><a href=\"#\"><font>아바타</font> (2009)</a>"
				+ "<div class=\"info\"><img src=\"12.gif\" alt=\"12세관람가\"><ul>"
				+ "<li class=\"\"><a>SF</a><a>액션</a></li><li class=\"etc\"><a>미국</a></li></ul></div></div></body>");

		// The title comes from the font in the first anchor and the year from the brackets after
		// it. The age limit is the img alt, and the genre joins the anchors of the li with an
		// empty class with no separator; the etc li, 미국, is left out.
		String out = Capture.stdout(() -> new KMDBAdditionalInfo().check());

		assertEquals("resultTitle: 아바타\nresultProd_year: 2009\nresultAgeLimit: 12세관람가\n"
				+ "resultGenre: SF액션\n", out);
		// Two result blocks without any img: the second block's year and genre must be printed
		// too, and its age limit line is empty.
		String block = "<div class=\"search_list2\"><a href=\"#\"><font>아바타</font> (2009)</a>"
				+ "<div class=\"info\"><ul><li class=\"\"><a>SF</a></li></ul></div></div>";
		Web.page("http://www.kmdb.or.kr/SearchSF1/totalsearch_view.asp", UTF8 + "<body>" + block
				+ block.replace("2009", "2022").replace("SF", "액션") + "</body>");
		assertTrue(Capture.stdout(() -> new KMDBAdditionalInfo().check())
				.contains("resultProd_year: 2022\nresultAgeLimit: \nresultGenre: 액션\n"));
	}

	@Test
	void kwdTestWritesTheServiceKeywordsOfEachLine() throws Exception {
		new File("d:/ncue/searcus").mkdirs();
		// The blank line gives no output line. Each other line is written as its distinct words
		// joined by a comma and space (the repeated 사과 appears once), then a tab, then the
		// original line.
		Files.write(Path.of("d:/ncue/searcus/twit.txt"), List.of("사과 바나나 사과", "  ", "배 배"));
		// No page is written for KwdTest, so Web.start alone loads Web and sets the proxy before
		// the program runs.
		Web.start();

		KwdTest.main(new String[0]);

		assertEquals(List.of("사과, 바나나\t사과 바나나 사과", "배\t배 배"),
				Files.readAllLines(Path.of("d:/ncue/searcus/twit.res.txt")));
	}
}
