/*
 * Checks BDB, a keyed store opened in a temporary folder: typed puts and gets, defaults for
 * missing keys, ignored blank keys, and truncate.
 */
package net.norvavik.util.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.norvavik.Capture;

class BDBTest {

	/**
	 * Each call opens a store named test in its own new temporary folder, so tests share no
	 * records.
	 */
	private static BDB open() throws Exception {
		BDB oBDB = new BDB();
		oBDB.open(Files.createTempDirectory("bdb").toString(), "test", false);
		return oBDB;
	}

	@Test
	void demoWritesAndReadsBackInRsc() throws Exception {
		// The demo writes under a relative rsc folder, so that folder is created first.
		new File("rsc").mkdirs();

		String out = Capture.stdout(() -> BDB.main(new String[0]));

		// The output begins with two key-and-value lines, a blank line, and the values alone, and
		// ends with the test1 and test2 records.
		assertTrue(out.startsWith("키1ㅁㅁㅀㅎ\t값1 / 1\n키233ㅎㅇㅎ3ㅇ\t값2 / 2\n\n값1 / 1\n값2 / 2\n"), out);
		assertTrue(out.endsWith("test1\t가나다\ntest2\t가다나\n"), out);
	}

	@Test
	void putsAndGetsTextAndNumbers() throws Exception {
		BDB oBDB = open();
		long before = oBDB.size();
		oBDB.put("k", "값");
		oBDB.put("d", Double.valueOf(1.5));
		oBDB.put("l", Long.valueOf(7));
		oBDB.put("f", Float.valueOf(2.5f));
		oBDB.put("i", Integer.valueOf(3));
		// Five typed puts and one key made of a space add exactly five records: the blank key is
		// not stored.
		oBDB.put(" ", "blank keys are ignored");

		assertEquals("값", oBDB.get("k"));
		// Missing keys give an empty string from get and 0 from getInt, not null or an exception.
		assertEquals("", oBDB.get("none"));
		assertEquals(1.5, oBDB.getDouble("d"));
		assertEquals(7L, oBDB.getLong("l"));
		assertEquals(2.5f, oBDB.getFloat("f"));
		assertEquals(3, oBDB.getInt("i"));
		assertEquals(0, oBDB.getInt("none"));
		assertEquals(before + 5, oBDB.size());
		// A plain Object is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> oBDB.put("o", new Object()));
		String out = Capture.stdout(oBDB::showAll);
		assertTrue(out.contains("k\t값\n"), out);
		oBDB.close();
	}

	@Test
	void truncateDropsRecordsAndKeepsTheDatabaseOpen() throws Exception {
		BDB oBDB = open();
		oBDB.put("k1", "a");
		oBDB.put("k2", "b");

		// Arguments are evaluated left to right, so size is read before truncate runs. truncate
		// returns that count, and the store stays open for new puts.
		assertEquals(oBDB.size(), oBDB.truncate());

		assertEquals("", oBDB.get("k1"));
		oBDB.put("k3", "c");
		assertEquals("c", oBDB.get("k3"));
		oBDB.close();
	}
}
