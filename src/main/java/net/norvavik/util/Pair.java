package net.norvavik.util;

/**
 * Two values held together, such as a field name and its text or a label and its score.
 */
public class Pair {
	public Object o1;
	public Object o2;

	public Pair(Object o1, Object o2) {
		this.o1 = o1;
		this.o2 = o2;
	}

	public Object getFirst() {
		return o1;
	}

	public Object getSecond() {
		return o2;
	}

	public void setSecond(Object o2) {
		this.o2 = o2;
	}
}
