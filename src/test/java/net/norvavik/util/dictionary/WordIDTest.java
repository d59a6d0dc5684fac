/*
 * Checks WordID: reading tab-separated id and word lines, handing out ids from 1 in first-seen
 * order, and writing them back in id order so a new WordID reads the same mapping.
 */
package net.norvavik.util.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class WordIDTest {

	@Test
	void readsAWordIdFileAndGivesItsIds() throws Exception {
		Path dicFile = Files.createTempFile("dic", ".txt");
		// The blank line is skipped, and the lines after it still load.
		Files.write(dicFile, List.of("1\t나", "2\t제", "", "3\t너"));

		WordID oWordID = new WordID(dicFile.toString());

		assertEquals(2, oWordID.getID("제"));
		assertEquals("너", oWordID.getWord(3));
	}

	@Test
	void handsOutDenseIdsAndWritesThemBackInOrder() throws Exception {
		WordID oWordID = new WordID();
		// Repeated words keep their first id, and getID of the unseen word c assigns the next id,
		// 3.
		assertEquals(List.of(1, 2, 1), oWordID.convert(List.of("a", "b", "a")));
		assertEquals(3, oWordID.getID("c"));
		assertEquals("b", oWordID.getWord(2));
		Path file = Files.createTempFile("words", ".txt");

		oWordID.write(file.toString());
		WordID oRead = new WordID(file.toString());

		assertEquals(List.of("1\ta", "2\tb", "3\tc"), Files.readAllLines(file));
		assertEquals(List.of("a", "b", "c"), List.of(oRead.getWord(1), oRead.getWord(2), oRead.getWord(3)));
		assertEquals(3, oRead.getID("c"));
	}
}
