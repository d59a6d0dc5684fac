package net.norvavik.util.ac;

/**
 * Fields are package-private, so only net.norvavik.util.ac classes can set them.
 */
public class Range {

    int start;
    int end;

    public Range() {
    }
}
