/*
 * Swaps System.out or System.err for an in-memory UTF-8 stream while a body runs, puts the old
 * stream back in a finally block, and returns what the body printed.
 */
package net.norvavik;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs a body and returns what it printed to System.out or System.err.
 */
public class Capture {
	public interface Body {
		void run() throws Exception;
	}

	public static String stdout(Body body) throws Exception {
		return capture(body, false);
	}

	public static String stderr(Body body) throws Exception {
		return capture(body, true);
	}

	private static String capture(Body body, boolean err) throws Exception {
		PrintStream old = err ? System.err : System.out;
		// The replacement PrintStream flushes automatically and uses UTF-8, and the buffer is
		// decoded with the same charset, so Korean output comes back unchanged.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		set(new PrintStream(bytes, true, StandardCharsets.UTF_8), err);
		// If the body throws, the console stream is still restored and the exception propagates,
		// so no text is returned.
		try {
			body.run();
		} finally {
			set(old, err);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private static void set(PrintStream stream, boolean err) {
		if (err) {
			System.setErr(stream);
		} else {
			System.setOut(stream);
		}
	}
}
