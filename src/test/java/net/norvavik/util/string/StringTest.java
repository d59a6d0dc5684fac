/*
 * Tests the Hangul syllable helpers, the StringUtil parsing and formatting helpers, and
 * QuotKeywordFinder. Each demo main is checked through its captured standard output, and each rule
 * is checked by a direct call with an exact expected result.
 */
package net.norvavik.util.string;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;

class StringTest {

	@Test
	void hangulDemoSplitsAndCombines() throws Exception {
		assertEquals("ㅂ/ㅏ/ㄺ\n난\nㄱ/ㅏ/ㅆ\n가/ㅆ\n", Capture.stdout(() -> Hangul.main(new String[0])));
	}

	@Test
	void hangulSplitsWithoutAFinalAndRejectsOthers() {
		Hangul oHangul = new Hangul();
		// 갔 splits into the Unicode jamo indexes: initial ㄱ is 0, medial ㅏ is 0 and final ㅆ is 20.
		// combine turns them back into the syllable.
		assertArrayEquals(new int[] { 0, 0, 20 }, oHangul.split('갔'));
		assertEquals("갔", new String(oHangul.combine(new int[] { 0, 0, 20 })));
		assertArrayEquals(new String[] { "ㄱ", "ㅏ" }, oHangul.split1("가"));
		// Without a final, split2 puts a blank in the second slot. Input longer than one syllable
		// gives null.
		assertArrayEquals(new String[] { "가", " " }, oHangul.split2("가"));
		assertNull(oHangul.split2("가나"));
		assertNull(oHangul.split1("a"));
		assertNull(oHangul.split1("！"));
		// A full-width character that is not Hangul prints as three NUL characters joined by
		// slashes.
		assertEquals("\0/\0/\0", oHangul.toString('！'));
		assertEquals("각", oHangul.combine("ㄱ", "ㅏ", "ㄱ"));
	}

	@Test
	void stringUtilDemoFindsValuesAndBlanks() throws Exception {
		String out = Capture.stdout(() -> StringUtil.main(new String[0]));

		assertTrue(out.startsWith("Type=Day:Value=-7:ModNum=1\nDay\n-7\n1\nfalse\n2004\n"), out);
		assertTrue(out.endsWith("makeOneBlank: 학 교에 간다.\nremoveBlank: 학교에간다.\n"), out);
	}

	@Test
	void stringUtilRules() {
		// Only the first "=" of a pair separates key from value, so the value keeps "x=2". A
		// missing key gives an empty string.
		assertEquals("x=2", StringUtil.findValue("a=1;b=x=2", "b"));
		assertEquals("", StringUtil.findValue("a=1;b=2;", "c"));
		// The digits before the marker are read, giving 12. With no digits before "년" the result
		// is -1.
		assertEquals(12, StringUtil.getNumber("ab12x", "x"));
		assertEquals(-1, StringUtil.getNumber("년도", "년"));
		// Spaces and outer blanks are removed, but the tab stays.
		assertEquals("a\tb", StringUtil.removeBlank(" a\t b "));
		// Fields passed as -1 are left out, 0 prints as 일요일, and a trailing space remains.
		assertEquals("2024년 1월 일요일 3시 ", StringUtil.printDateTimeFormat(2024, 1, -1, 0, 3, -1, -1));
	}

	@Test
	void quotKeywordFinderKeepsHangulWordsOfFourToTwelveLetters() throws Exception {
		assertEquals("[]\n[]\n[]\n", Capture.stdout(() -> QuotKeywordFinder.main(new String[0])));
		String content = "<가나다> <가나 다라> x <가나다라마바사아자차카타파> <가나다라!> <漢字漢字> <마바사아자> <열린";

		// Only bracketed runs of four to twelve Hangul letters are kept. The 3-letter word, the
		// spaced pair, the 13-letter run, the word with "!", the Hanja and the unclosed bracket
		// are all dropped.
		assertEquals("[가나다라, 마바사아자]", QuotKeywordFinder.find(content).toString());
	}

	@Test
	void filterFlagsMultibyteCharacters() {
		// The result is 1 once any multibyte character appears, and 0 for plain ASCII.
		assertEquals(0, QuotKeywordFinder.filter("Abc123"));
		assertEquals(1, QuotKeywordFinder.filter("ab漢c"));
	}
}
