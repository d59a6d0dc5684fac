package net.norvavik;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs a body and returns what it printed to System.out.
 */
public class Capture {
	public interface Body {
		void run() throws Exception;
	}

	public static String stdout(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			body.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
