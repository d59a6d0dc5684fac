/*
 * Checks Coordinates by converting between WGS84 and the CONGNAMUL and WCONGNAMUL grids and back,
 * and checks getDistance on hand-worked points.
 */
package net.norvavik.util.coordinates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;

class CoordinatesTest {

	@Test
	void demoConvertsToCongnamulAndPrintsDistances() throws Exception {
		// The first demo line is x/y in CONGNAMUL, checked to within 1, and the second is the
		// distance 0.4; five lines are printed in all.
		String[] lines = Capture.stdout(() -> Coordinates.main(new String[0])).split("\n");

		String[] cong = lines[0].split("/");
		assertEquals(518458, Double.parseDouble(cong[0]), 1);
		assertEquals(1113841, Double.parseDouble(cong[1]), 1);
		assertEquals(5, lines.length);
		assertEquals("0.4", lines[1]);
	}

	@Test
	void conversionsRoundTrip() {
		// A round trip must return the input to within 1e-7 degrees.
		double[] cong = Coordinates.convertWGS84Cong(127.084265, 37.511960);
		double[] back = Coordinates.convertCongWGS84(cong[0], cong[1]);
		assertEquals(127.084265, back[0], 1e-7);
		assertEquals(37.511960, back[1], 1e-7);

		double[] wcong = Coordinates.convertWGS84WCong(127.084265, 37.511960);
		// WCONGNAMUL must differ by more than 10, so the test fails if both grids gave the same
		// numbers.
		assertTrue(Math.abs(wcong[0] - cong[0]) > 10, "WCONGNAMUL differs from CONGNAMUL");
		back = Coordinates.convertWCongWGS84(wcong[0], wcong[1]);
		assertEquals(127.084265, back[0], 1e-7);
		assertEquals(37.511960, back[1], 1e-7);
	}

	@Test
	void distanceScalesEveryDifferenceBy2Point5() {
		// Points 3 and 4 apart are 5 apart, and 5 / 2.5 = 2.0. The same result along each axis
		// alone shows that both differences are scaled alike.
		assertEquals(2.0, Coordinates.getDistance(new double[] { 0, 0 }, new double[] { 3, 4 }), 1e-9);
		assertEquals(2.0, Coordinates.getDistance(new double[] { 0, 0 }, new double[] { 0, 5 }), 1e-9);
		assertEquals(2.0, Coordinates.getDistance(new double[] { 5, 1 }, new double[] { 0, 1 }), 1e-9);
		assertEquals(0.0, Coordinates.getDistance(new double[] { 1, 1 }, new double[] { 1, 1 }));
	}
}
