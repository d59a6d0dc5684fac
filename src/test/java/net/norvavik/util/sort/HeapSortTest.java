/*
 * Checks that HeapSort.sort reorders a Vector of Pairs in place by their second value, ascending
 * when the flag is true and descending when it is false.
 */
package net.norvavik.util.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.norvavik.util.Pair;

class HeapSortTest {

	private static List<Object> sorted(boolean bSort) {
		Vector<Pair> vecData = new Vector<Pair>();
		double[] values = { 3, 1, 5, 2, 4 };
		for (int i = 0; i < values.length; i++) {
			// Each label is "p" plus the double, so the value 3 gives "p3.0" and the result order
			// can be read from the labels.
			vecData.add(new Pair("p" + values[i], values[i]));
		}
		HeapSort.sort(vecData, bSort);
		return vecData.stream().map(Pair::getFirst).collect(Collectors.toList());
	}

	@Test
	void sortsBySecondAscendingAndDescending() {
		assertEquals(List.of("p1.0", "p2.0", "p3.0", "p4.0", "p5.0"), sorted(true));
		assertEquals(List.of("p5.0", "p4.0", "p3.0", "p2.0", "p1.0"), sorted(false));
	}
}
