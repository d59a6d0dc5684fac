/*
 * Tests the database programs by seeding tables through Database, running each program, and then
 * reading back its output file, its captured stream or the table it changed. Each test that seeds
 * a table deletes that table's rows first, so earlier runs leave nothing behind.
 */
package net.norvavik.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;
import net.norvavik.util.database.Database;

/**
 * Runs the database programs against the MariaDB that db/start.sh starts (db.host = 127.0.0.1).
 */
class DatabaseProgramsTest {

	/**
	 * UTF-8 is requested so Korean values survive the round trip; db.host, when set, still
	 * overrides the host given here.
	 */
	private static Database connect(String database, String id) throws Exception {
		return new Database("127.0.0.1", 3306, database, id, "PASSWORD", true);
	}

	/**
	 * The varargs go into a Vector and are bound in order to the ? placeholders, so a null element
	 * reaches setObject as it is.
	 */
	private static void run(Database oDatabase, String sql, Object... values) throws Exception {
		oDatabase.update(sql, new Vector<Object>(Arrays.asList(values)));
	}

	@Test
	void daDownloaderWritesOneTabSeparatedLinePerRow() throws Exception {
		Database oDatabase = connect("dataanalysis", "keyword");
		// The seeded row has a null third column and an empty fifth one. The expected file line
		// shows both written as '.', while every other value, the 4.5 score included, is written
		// as plain text between tabs.
		run(oDatabase, "delete from loccat3333");
		run(oDatabase, "insert into loccat3333 values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				"1", "2", null, "서울", "", "강남", "d", "s", "4.5");
		oDatabase.close();
		Path out = Files.createTempFile("loccat", ".txt");

		// The only argument is the output path.
		DADownloader.main(new String[] { out.toString() });

		assertEquals(List.of("1\t2\t.\t서울\t.\t강남\td\ts\t4.5"), Files.readAllLines(out));
		// Building a downloader with a wrong password is expected not to fail. Only writeReviews
		// fails, and it must fail with IOException rather than SQLException.
		DADownloader oDownloader = new DADownloader("127.0.0.1", 3306, "dataanalysis", "keyword", "WRONG");
		assertThrows(IOException.class, () -> oDownloader.writeReviews(out.toString()));
	}

	@Test
	void databaseTestSelectsAndRewritesBlogLinks() throws Exception {
		Database oDatabase = connect("ncue", "dbuser");
		run(oDatabase, "delete from calendar");
		// The post links to site.example/blog/family/1. After process runs, the link is expected
		// to read family.site.example/1, with the text around it kept.
		run(oDatabase, "insert into calendar (id, post_content, pub) values (?, ?, ?)", 7,
				"see http://site.example/blog/family/1 now", 2);

		// select is checked only for printing nothing to System.err; its standard output is
		// discarded.
		String err = Capture.stderr(() -> new DatabaseTest().select());
		new DatabaseTest().process();

		assertEquals("", err);
		assertArrayEquals(new String[] { "see http://family.site.example/1 now" },
				oDatabase.getRSet("select post_content from calendar where id = 7")[0]);
		oDatabase.close();
	}

	@Test
	void fsqTestWritesVenuesAndPrintsTheirCity() throws Exception {
		Database oDatabase = connect("4sq", "dbuser");
		run(oDatabase, "delete from venue");
		run(oDatabase, "insert into venue values (?)", "{\"venue\":{\"city\":\"Seoul\"}}");
		oDatabase.close();
		// FsqTest writes to a fixed Windows-style path, so the folder is created first; on other
		// systems this names a folder relative to the working directory.
		new File("C:/data/fsq").mkdirs();

		// Each venue's JSON is expected to come out as one file line, and the city inside venue to
		// be printed as city: Seoul.
		String out = Capture.stdout(() -> FsqTest.main(new String[0]));

		assertEquals(List.of("{\"venue\":{\"city\":\"Seoul\"}}"),
				Files.readAllLines(Path.of("C:/data/fsq/fsq.txt")));
		assertEquals("city: Seoul", out.trim());
	}

	@Test
	void kwKwordUploaderAddsNewWordsWithTheNextCode() throws Exception {
		Database oDatabase = connect("keyword", "keyword");
		run(oDatabase, "delete from kw_kword");
		new File("C:/down").mkdirs();
		// The word list holds a blank line and a repeated word. The expected table has only the
		// codes 0 and 1, so blanks are skipped, a repeat gets no new code, and codes start at 0 in
		// file order. Every word is stored with type K.
		Files.write(Path.of("C:/down/food.txt"), List.of("김밥", "", "라면", "김밥"));

		KwKwordUploader.main(new String[0]);

		String[][] rows = oDatabase.getRSet("select kcode, kword, ktype from kw_kword order by kcode");
		assertArrayEquals(new String[][] { { "0", "김밥", "K" }, { "1", "라면", "K" } }, rows);
		oDatabase.close();
		// A fresh uploader has to call Connect before select. select returns the word's code as
		// text, or an empty string for a word that is not in the table.
		KwKwordUploader oUploader = new KwKwordUploader();
		oUploader.Connect();
		assertEquals("", oUploader.select("없는말"));
		assertEquals("1", oUploader.select("라면"));
		oUploader.close();
	}

	@Test
	void daDownloaderReadsCategoriesUpToABlankLineAndRemovesBrackets() throws Exception {
		Path categories = Files.createTempFile("category", ".txt");
		// Reading stops at the blank line, so 양식 is left out, and the spaces around 한식 are trimmed
		// before it becomes a key mapped to true.
		Files.write(categories, List.of(" 한식 ", "중식", "", "양식"));
		DADownloader oDownloader = new DADownloader("127.0.0.1", 3306, "dataanalysis", "keyword", "PASSWORD");

		oDownloader.readCategoryFile(categories.toString());

		assertEquals(Map.of("한식", true, "중식", true), oDownloader.mapPlaceInCategory);
		// Brackets and line breaks are expected to be removed, leaving two spaces between the
		// words and none at either end.
		assertEquals("맛집  강남", oDownloader.removeChar("(맛집)\n강남\r\n"));
	}
}
