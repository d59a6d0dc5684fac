/*
 * Checks HTMLCleaner's text extraction through its static helpers and through its command-line
 * main. strip and clean get markup with script and style blocks, entities and line breaks, and
 * their output is compared exactly. main is run once on two temp files and once with no arguments,
 * and Capture.stdout collects its printed output.
 */
package net.norvavik.util.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;

class HTMLCleanerTest {

	@Test
	void stripDecodesEntitiesDropsBlocksAndJoinsLines() {
		// The decoded <i> disappears as well, and the newline becomes a space, so only single
		// spaces remain between the three syllables.
		assertEquals("가 나 다", HTMLCleaner.strip("<script>a</script><b>가</b>\n나 &lt;i&gt; 다"));
		// A null input gives an empty string here, while clean returns null.
		assertEquals("", HTMLCleaner.strip(null));
	}

	@Test
	void cleanBlanksMarkupAndCollapsesWhitespace() {
		// The quoted ">" inside the attribute does not end the tag, and each removed block leaves
		// a space. &amp; is dropped, not decoded.
		assertEquals(" A B C D",
				HTMLCleaner.clean("<style>s</style><p class=\"a>b\">A &amp; B</p>\n<script>x</script>C  D"));
		// A bare "&" is not an entity and stays, but "&amp;" is removed along with its surrounding
		// space.
		assertEquals(" x A & B; C D", HTMLCleaner.clean("<style>a</style>x<style>b</style>A & B; C &amp; D"));
		assertNull(HTMLCleaner.clean(null));
		// The CDATA markers become spaces, so "b" stays separated from its neighbours.
		assertEquals("a b c", HTMLCleaner.removeCDataTag("a<![CDATA[b]]>c"));
		assertEquals("ab", HTMLCleaner.removeTags("<i>a</i><br/>b"));
	}

	@Test
	void mainStripsAFileLineByLine() throws Exception {
		Path in = Files.createTempFile("in", ".html");
		Path out = Files.createTempFile("out", ".txt");
		Files.write(in, List.of("<p>하나 &amp; 둘</p>", "", "  <b>셋</b>  "));

		HTMLCleaner.main(new String[] { in.toString(), out.toString() });

		// Output keeps one line per input line: the blank line stays blank, surrounding spaces are
		// trimmed, and &amp; becomes &.
		assertEquals(List.of("하나 & 둘", "", "셋"), Files.readAllLines(out));
	}

	@Test
	void mainWithoutArgumentsPrintsTheCleanedSample() throws Exception {
		String out = Capture.stdout(() -> HTMLCleaner.main(new String[0]));

		assertTrue(out.startsWith(" main 최신서적 발간 ! 막기술의 응용과 실제"), out);
	}
}
