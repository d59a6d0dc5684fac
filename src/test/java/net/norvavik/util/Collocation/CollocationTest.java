/*
 * Runs the collocation demos and compares their printed scores with fixed values. It also calls
 * Chisquare, PearsonMap, CosinBased and Count directly on small inputs whose results can be worked
 * by hand. Demo output is matched with contains or endsWith, so map print order and header lines
 * do not matter.
 */
package net.norvavik.util.Collocation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;
import net.norvavik.util.Pair;

class CollocationTest {

	/**
	 * Takes alternating key and count arguments; an odd number of arguments throws
	 * ArrayIndexOutOfBoundsException on the missing count.
	 */
	private static Map<String, Integer> counts(Object... pairs) {
		Map<String, Integer> oMap = new HashMap<String, Integer>();
		for (int i = 0; i < pairs.length; i += 2) {
			oMap.put((String) pairs[i], (Integer) pairs[i + 1]);
		}
		return oMap;
	}

	@Test
	void chisquareScoresAKeywordThatSplitsTheCategories() throws Exception {
		assertTrue(Capture.stdout(() -> Chisquare.main(new String[0])).startsWith("2\n"));
		Map<String, Vector<Map<String, Integer>>> docs = new HashMap<String, Vector<Map<String, Integer>>>();
		// Each keyword occurs in every document of one category and in none of the other. With N =
		// 4, a = 2, b = 0, c = 0 and d = 2, the 2x2 chi-square N(ad−bc)²/((a+b)(c+d)(a+c)(b+d)) =
		// 4·16/16 gives the expected 4.0.
		docs.put("A", new Vector<Map<String, Integer>>(List.of(counts("k", 1), counts("k", 1))));
		docs.put("B", new Vector<Map<String, Integer>>(List.of(counts("x", 1), counts("x", 1))));
		Map<String, Map<String, Integer>> categories = Map.of("A", counts("k", 2), "B", counts("x", 2));

		assertEquals(Map.of("A", Map.of("k", 4.0), "B", Map.of("x", 4.0)), Chisquare.getScore(4, categories, docs));
	}

	@Test
	void idfDemoScoresLogOfNOverCount() throws Exception {
		String out = Capture.stdout(() -> IDF.main(new String[0]));

		// The expected values are ln 0.4, ln 1 and ln 2, natural logs; the negative 정치 score means
		// its count exceeds N.
		assertTrue(out.contains("정치=-0.916290731874155") && out.contains("경제=0.0")
				&& out.contains("연예=0.6931471805599453"), out);
	}

	@Test
	void miAndMiMapDemosNormaliseToZeroOne() throws Exception {
		// MI and MIMap must print the same values scaled to 0..1. The trailing digits of
		// 0.5000000000000001 come from floating-point rounding and are compared exactly.
		for (String out : new String[] { Capture.stdout(() -> MI.main(new String[0])),
				Capture.stdout(() -> MIMap.main(new String[0])) }) {
			assertTrue(out.contains("정치=1.0") && out.contains("연예=0.0")
					&& out.contains("경제=0.5000000000000001"), out);
		}
	}

	@Test
	void tfidfDemoNormalisesTermFrequencyTimesIdf() throws Exception {
		String out = Capture.stdout(() -> TFIDF.main(new String[0]));

		assertTrue(out.contains("정치=1.0") && out.contains("연예=0.0")
				&& out.contains("전국지종합뉴스=0.19999999999999998"), out);
	}

	@Test
	void pearsonDemoCorrelatesRows() throws Exception {
		String out = Capture.stdout(() -> Pearson.main(new String[0]));

		// Only the last three lines are compared. The matrix is symmetric with 1.0 on the
		// diagonal, and each line starts with a tab.
		assertTrue(out.endsWith("\t1.0\t0.4999999999999999\t-0.9819805060619659\n"
				+ "\t0.4999999999999999\t1.0\t-0.6546536707079772\n"
				+ "\t-0.9819805060619659\t-0.6546536707079772\t1.0\n"), out);
	}

	@Test
	void pearsonMapTunePairsEachLabelWithItsOwnRow() throws Exception {
		// Each label's line lists the other labels as label/score. 볶음밥's scores are the same
		// numbers as in Pearson's matrix.
		assertTrue(Capture.stdout(() -> PearsonMap.main(new String[0]))
				.contains("볶음밥 : \t짜장면/0.4999999999999999\t김밥/-0.9819805060619659\n"));
		Map<String, Map<String, Integer>> mapFoods = new HashMap<String, Map<String, Integer>>();
		// Rows of the analysed table are the inner keys b, d and e; columns are a, b and c, and a
		// missing count counts as 0.
		mapFoods.put("a", counts("d", 1, "e", 2));
		mapFoods.put("b", counts("b", 5, "d", 2, "e", 4));
		mapFoods.put("c", counts("b", 1, "d", 3, "e", 1));
		PearsonMap oPearsonMap = new PearsonMap();
		PearsonMap.Table oTable = oPearsonMap.analyze(mapFoods);

		Map<String, Vector<Pair>> tuned = oPearsonMap.tune(oTable);

		// Each tuned pair must hold exactly the matrix cell for its own row and column label,
		// which catches pairs shifted to another row.
		for (String ver : oTable.vecVer) {
			for (Pair oPair : tuned.get(ver)) {
				int row = oTable.mapVer.get(ver);
				int col = oTable.mapVer.get((String) oPair.getFirst());
				assertEquals(oTable.output[row][col], (Double) oPair.getSecond(), 1e-12, ver + "/" + oPair.getFirst());
			}
		}
		// b across a, b, c is (0, 5, 1) and d is (1, 2, 3); both means are 2. The deviations are
		// (−2, 3, −1) and (−1, 0, 1), so the covariance sum is 1 and r = 1/√(14·2) ≈ 0.189.
		assertEquals(0.189, (Double) tuned.get("b").stream().filter(p -> p.getFirst().equals("d")).findFirst()
				.get().getSecond(), 1e-3);
	}

	@Test
	void cosinBasedCorrelatesCentredRows() throws Exception {
		assertTrue(Capture.stdout(() -> CosinBased.main(new String[0]))
				.endsWith("\t1.0\t0.1754116038614058\t-0.8907539631968074\n"
						+ "\t0.1754116038614058\t1.0\t-0.6036877005941698\n"
						+ "\t-0.8907539631968074\t-0.6036877005941698\t1.0\n"));
		// Centred on their means, the rows are (−1, 0, 1) and (1, 0, −1), so their cosine is −1;
		// the result is square in the number of rows.
		double[][] result = new CosinBased().analyze(new double[][] { { 1, 2, 3 }, { 3, 2, 1 } });
		assertArrayEquals(new double[] { 1, -1 }, result[0], 1e-12);
		assertEquals(2, result.length);
		assertEquals(4, new CosinBased().analyze(new double[][] { { 1, 2, 3 }, { 3, 2, 1 }, { 0, 1, 1 }, { 2, 0, 1 } }).length);
		// Fractions must survive: centring on 0.25 gives (0.25, −0.25) and (−0.25, 0.25), cosine
		// −1.
		double[][] halves = new CosinBased().analyze(new double[][] { { 0.5, 0 }, { 0, 0.5 } });
		assertEquals(-1, halves[0][1], 1e-12);
	}

	@Test
	void countWritesPairsByCountDescendingAndKeepsLineOrderWithoutBackof() throws Exception {
		Path in = Files.createTempFile("count", ".txt");
		// By default a pair is counted unordered. a-b occurs in three lines, a-c in two and b-c in
		// one, written in descending order of count, and the blank line adds nothing.
		Files.write(in, List.of("a;b", "b;a", "", "a;b;c", "c;a"));
		Path out = Files.createTempFile("count", ".out");

		new Count().execute(in.toString(), out.toString());

		assertEquals(List.of("a\tb\t3", "a\tc\t2", "b\tc\t1"), Files.readAllLines(out));
		// With false, pairs keep the order in which their words appear: a;b;c yields a-b, a-c and
		// b-c, and b;a is counted apart from a;b.
		assertEquals(Map.of("a\tb", 2, "b\ta", 1, "a\tc", 1, "b\tc", 1, "c\ta", 1), new Count(false).execute(in.toString()));
	}
}
