package net.norvavik.util.string;

/**
 * Character class checks.
 */
public class Str {

	/** Precomposed Hangul syllables, U+AC00 to U+D7A3. */
	public static boolean checkHangul(char ch) {
		return ch >= 0xAC00 && ch <= 0xD7A3;
	}

	/** ASCII letters only. */
	public static boolean checkAlpha(char ch) {
		return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
	}

	public static boolean checkDigit(char ch) {
		return ch >= '0' && ch <= '9';
	}
}
