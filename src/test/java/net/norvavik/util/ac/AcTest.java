package net.norvavik.util.ac;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;
import net.norvavik.test.ACTest;

class AcTest {

	@Test
	void acTestFindsNameAcrossTheSpace() throws Exception {
		String out = Capture.stdout(() -> ACTest.main(new String[0]));
		assertTrue(out.contains("keyword    : 이름"), out);
		assertTrue(out.contains("realKeyword: 이 름"), out);
	}
}
