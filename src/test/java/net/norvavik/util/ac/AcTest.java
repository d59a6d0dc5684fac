/*
 * Checks Ac matching on Korean text with the suffix check on, with tags and anchors skipped, and
 * with an empty keyword. It also checks the order KeywordComparator gives and how IndexList grows.
 */
package net.norvavik.util.ac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;
import net.norvavik.test.ACTest;

class AcTest {
	private static final Vector<String> SCHOOL = new Vector<String>(List.of("학교"));

	@Test
	void acTestFindsNameAcrossTheSpace() throws Exception {
		// The demo is expected to find 이름 where the text writes it as 이 름, printing both the
		// keyword and the text as found.
		String out = Capture.stdout(() -> ACTest.main(new String[0]));
		assertTrue(out.contains("keyword    : 이름"), out);
		assertTrue(out.contains("realKeyword: 이 름"), out);
	}

	@Test
	void checkWordKeepsOnlyANounFollowedByASuffix() {
		Ac ac = new Ac(SCHOOL, true);

		// With the check on, 학교 counts before the suffix 는, but not before 버스, and not inside 대학교,
		// where a character comes before it.
		Vector<Keyword> found = ac.find("학교는 크다");
		assertEquals(1, found.size());
		assertEquals(0, found.get(0).getRealStart());
		assertEquals(0, ac.find("학교버스 크다").size());
		assertEquals(0, ac.find("대학교 크다").size());
	}

	@Test
	void emptyKeywordsMatchNothing() {
		// An empty keyword must not match at every position.
		assertEquals(0, new Ac(new String[] { "" }).find("학교").size());
	}

	@Test
	void skipTagIgnoresTextInsideTags() {
		// With these flags, the 학교 inside the tag's attribute is not counted; only the one after
		// the tag is.
		Vector<Keyword> found = new Ac(SCHOOL, false, false).find("<p title=학교>x</p> 학교");

		assertEquals(1, found.size());
	}

	@Test
	void skipLinkDropsAnchorText() {
		Ac ac = new Ac(SCHOOL);
		ac.setSkipLink(true);

		// The whole anchor, its text included, becomes one space; find then counts only the 학교
		// outside the anchor.
		assertEquals("가 나", ac.deleteATag("가<a href=x>학교</a>나"));
		assertEquals(1, ac.find("<a href=x>학교</a> 학교").size());
	}

	@Test
	void keywordComparatorOrdersByStartThenLongerFirst() {
		// The expected order holds when the second argument is read as an end position. ab and abc
		// then both start at 3, so the longer abc comes first, and x starts at 1.
		Keyword oShort = new Keyword("ab", 5);
		Keyword oLong = new Keyword("abc", 6);
		Keyword oFirst = new Keyword("x", 2);
		List<Keyword> keywords = new ArrayList<Keyword>(List.of(oShort, oLong, oFirst));

		keywords.sort(new KeywordComparator());

		assertEquals(List.of(oFirst, oLong, oShort), keywords);
	}

	@Test
	void indexListGrowsOncePerCall() {
		// After add at index 2 the size is 10, but a far index throws instead of growing to fit.
		IndexList<String> oList = new IndexList<String>(2);
		oList.add(2, "x");

		assertEquals("x", oList.get(2));
		assertEquals(10, oList.size());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> oList.add(100, "y"));
	}
}
