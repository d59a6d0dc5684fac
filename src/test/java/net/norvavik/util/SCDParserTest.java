/*
 * Checks SCDParser on temporary files. Each repeat of the file's first tag starts a new document,
 * and a line without a tag is joined to the previous field with a space. In mode 1, only
 * registered field names open a new field.
 */
package net.norvavik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SCDParserTest {

	private static String file(String... lines) throws Exception {
		Path path = Files.createTempFile("scd", ".txt");
		Files.write(path, List.of(lines));
		return path.toString();
	}

	private static List<String> fields(Vector<Pair> doc) {
		return doc.stream().map(p -> p.getFirst() + "=" + p.getSecond()).collect(Collectors.toList());
	}

	@Test
	void splitsDocumentsOnTheFirstTagAndJoinsContinuationLines() throws Exception {
		String scd = file("<DOCID>1", "<TITLE>hello", "world", "<BODY>x", "y", "<DOCID>2", "<TITLE>bye");
		SCDParser oParser = new SCDParser(0);
		Vector<Pair> doc = new Vector<Pair>();

		// The return value tells whether another document follows: the last document is filled in
		// and comes back with false.
		assertTrue(oParser.getFirstDocument(scd, doc));
		assertEquals(List.of("DOCID=1", "TITLE=hello world", "BODY=x y"), fields(doc));
		assertFalse(oParser.getNextDocument(doc));
		assertEquals(List.of("DOCID=2", "TITLE=bye"), fields(doc));
		// scan counts documents, here one per DOCID line.
		assertEquals(2, oParser.scan(scd));
	}

	@Test
	void modeOneKeepsRegisteredFieldsAndAppendsTheOthers() throws Exception {
		String scd = file("<docid>1", "<title>hello", "<body>x", "<title>again", "<docid>2");
		SCDParser oParser = new SCDParser(1);
		oParser.addField("TITLE");
		Vector<Pair> doc = new Vector<Pair>();

		oParser.getFirstDocument(scd, doc);

		// TITLE was registered in upper case yet matches the lower-case title tag. The
		// unregistered body line is appended, tag and all, to the field before it, and the
		// document tag still opens its own field.
		assertEquals(List.of("docid=1", "title=hello <body>x", "title=again"), fields(doc));
		oParser.getFirstDocument(file("<DOCID>1", "<TITLE>hello", "<BODY>x"), doc);
		assertEquals(List.of("DOCID=1", "TITLE=hello <BODY>x"), fields(doc));
	}
}
