/*
 * Checks the codes CharecterType.main prints for its samples, and that check rates symbols as ETC,
 * Hangul with a space as MIX and an empty string as UNKNOWN.
 */
package net.norvavik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;

class CharecterTypeTest {

	@Test
	void demoPrintsHangulAsciiNumeralAndMix() throws Exception {
		assertEquals("1\n2\n3\n0\n", Capture.stdout(() -> CharecterType.main(new String[0])));
	}

	@Test
	void checkGivesEtcForSymbolsAndUnknownForEmpty() {
		assertEquals(CharecterType.ETC, CharecterType.check("!?-"));
		assertEquals(CharecterType.MIX, CharecterType.check("한 글"));
		assertEquals(CharecterType.UNKNOWN, CharecterType.check(""));
	}
}
