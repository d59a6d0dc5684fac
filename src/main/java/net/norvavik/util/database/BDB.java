/*
 * Wraps one Berkeley DB JE environment and one database in it, both non-transactional, behind
 * string-keyed put calls and typed get calls. open must run first: it builds the environment in
 * the given directory, opens the named database and builds a StoredClassCatalog on that same
 * database, so catalog records share the key space with user records. Keys are UTF-8 bytes, and
 * values are UTF-8 text or tuple-encoded numbers; each typed getter decodes only what its matching
 * put branch wrote. truncate swaps in a fresh handle and catalog, and close releases the database
 * before the environment.
 */
package net.norvavik.util.database;

import com.sleepycat.bind.EntryBinding;
import com.sleepycat.bind.serial.SerialBinding;
import com.sleepycat.bind.serial.StoredClassCatalog;
import com.sleepycat.bind.tuple.TupleBinding;
import com.sleepycat.je.Cursor;
import com.sleepycat.je.DatabaseConfig;
import com.sleepycat.je.DatabaseEntry;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.OperationStatus;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * One instance holds at most one environment and one database; calling open again replaces both
 * references without closing the earlier ones.
 */
public class BDB {
	private Environment env;
	/**
	 * Public and also returned by getDatabase, so callers can write records directly with their
	 * own bindings, as main does with SerialBinding.
	 */
	public com.sleepycat.je.Database database;
	private StoredClassCatalog classCatalog;

	int numDiscarded;

	/**
	 * get this DB's Environment
	 */
	public final Environment getEnvironment(){
		return env;
	}
	
	/**
	 * open DB at a specified directory with a name, read-only
	 */
	public void open(String dir, String database) throws DatabaseException {
		// Read-only mode also turns off creation, so the environment in the directory and the
		// named database must already exist.
		open(dir, database, true);
	}

	/**
	 * open DB at a specified directory with a name
	 */
	public void open(String dir, String database, boolean bReadOnly) throws DatabaseException {
		// The same flag drives both configs: writable mode may create the environment and the
		// database, and read-only mode may not.
		EnvironmentConfig myEnvConfig = new EnvironmentConfig();
		myEnvConfig.setTransactional(false);
		myEnvConfig.setAllowCreate(!bReadOnly);
		myEnvConfig.setReadOnly(bReadOnly);

		DatabaseConfig myDbConfig = new DatabaseConfig();
		myDbConfig.setTransactional(false);
		myDbConfig.setAllowCreate(!bReadOnly);
		myDbConfig.setReadOnly(bReadOnly);

		// Environment first, database second, catalog third: the catalog needs an open database
		// handle, and the database needs the environment.
		env = new Environment(new File(dir), myEnvConfig);
		this.database = env.openDatabase(null, database, myDbConfig);
		// The catalog keeps its class descriptions as records in this same database, so cursors
		// over it and size also see those records.
		classCatalog = new StoredClassCatalog(this.database);
	}

	/**
	 * close DB
	 */
	public void close() throws DatabaseException {
		// The database is closed before its environment, as JE requires; both closes share one
		// catch, so if database.close throws, env.close is not reached.
		try {
			if (database != null)
				database.close();
			if (env != null)
				env.close();
		} catch (DatabaseException e){
		}
	}

	/**
	 * get StoredClassCatalog
	 */
	public StoredClassCatalog getStoredClassCatalog(){
		return classCatalog;
	}

	/**
	 * get Database
	 */
	public com.sleepycat.je.Database getDatabase(){
		return database;
	}

	/**
	 * truncate DB
	 */
	public int truncate(){
		// JE truncates only a closed database, so the handle is closed first and the database is
		// reopened with its configuration, its class catalog built on the new handle.
		String name = database.getDatabaseName();
		DatabaseConfig myDbConfig = database.getConfig();
		database.close();
		// Asks for the count of discarded records; the cast narrows the long result to int.
		int numDiscarded = (int)env.truncateDatabase(null, name, true);
		database = env.openDatabase(null, name, myDbConfig);
		classCatalog = new StoredClassCatalog(database);
		return numDiscarded;
	}

	/**
	 * put into this DB (only for String)
	 */
	public void put(String key, String values){
		// Blank keys are ignored. A null key throws before the try, and a write failure reaches
		// the caller as a DatabaseException.
		if (key.trim().equals("")) return;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theValue = new DatabaseEntry(values.getBytes("UTF-8"));
			// A put on an existing key overwrites its value.
			database.put(null, theKey, theValue);
		} catch (UnsupportedEncodingException e){
		}
	}

	/**
	 * get from this DB (only for String)
	 */
	public String get(String key){
		// Returns "" for a missing key or any exception, so an absent record and a stored empty
		// string look the same. Unlike the other getters, it has no blank-key check, so a blank
		// key is looked up as is.
		String foundData = "";
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return foundData;
			}

			byte[] retData = theData.getData();
			foundData = new String(retData, "UTF-8");
		} catch (Exception e){
		}
		return foundData;
	}

	/**
	 * put into this DB
	 */
	public void put(String key, Object values){
		if (key.trim().equals("")) return;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			// Only String, Double, Long, Float and Integer are encoded; any other type leaves
			// theData null, and put throws IllegalArgumentException. Numbers use tuple bindings, so
			// reading them back with get or getStr yields their raw bytes, not their text.
			DatabaseEntry theData = null;
			EntryBinding theBinding = null;
			// A String stored here has the same bytes as one stored by put(String, String), so get
			// or getStr reads it back as text.
			if (values instanceof String){
				theData = new DatabaseEntry(((String)values).getBytes("UTF-8"));
			} else if (values instanceof Double){
				theData = new DatabaseEntry();
				theBinding = TupleBinding.getPrimitiveBinding(Double.class);
				theBinding.objectToEntry(values, theData);
			} else if (values instanceof Long){
				theData = new DatabaseEntry();
				theBinding = TupleBinding.getPrimitiveBinding(Long.class);
				theBinding.objectToEntry(values, theData);
			} else if (values instanceof Float){
				theData = new DatabaseEntry();
				theBinding = TupleBinding.getPrimitiveBinding(Float.class);
				theBinding.objectToEntry(values, theData);
			} else if (values instanceof Integer){
				theData = new DatabaseEntry();
				theBinding = TupleBinding.getPrimitiveBinding(Integer.class);
				theBinding.objectToEntry(values, theData);
			}

			database.put(null, theKey, theData);
		} catch (UnsupportedEncodingException e){
		}
	}

	/**
	 * get from this DB (only for String)
	 */
	public Object getStr(String key){
		// Same lookup as get, but a blank key returns "" before any database call; the value
		// returned is a String in every case.
		if (key.trim().equals("")) return "";

		String foundData = "";
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return foundData;
			}

			byte[] retData = theData.getData();
			foundData = new String(retData, "UTF-8");
		} catch (Exception e){
		}
		return foundData;
	}

	/**
	 * get from this DB (only for Integer)
	 */
	public int getInt(String key){
		// Returns 0 for a blank key, a missing record or a decode failure, so a stored 0 looks the
		// same. Reads what put stores for Integer.
		if (key.trim().equals("")) return 0;

		int theValue = 0;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			EntryBinding theBinding = TupleBinding.getPrimitiveBinding(Integer.class);

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return theValue;
			}

			theValue = (Integer)theBinding.entryToObject(theData);
		} catch (Exception e){
		}
		return theValue;
	}

	/**
	 * get from this DB (only for Long)
	 */
	public long getLong(String key){
		// Returns 0 for a blank key, a missing record or any exception; the record must have been
		// written by put with a Long to decode as intended.
		if (key.trim().equals("")) return 0;

		long theValue = 0;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			EntryBinding theBinding = TupleBinding.getPrimitiveBinding(Long.class);

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return theValue;
			}

			theValue = (Long)theBinding.entryToObject(theData);
		} catch (Exception e){
		}
		return theValue;
	}

	/**
	 * get from this DB (only for Double)
	 */
	public double getDouble(String key){
		if (key.trim().equals("")) return 0.0D;
		
		double theValue = 0.0D;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			// The Double binding reads the tuple form written by put's Double branch; a Float
			// record is four bytes against a Double's eight, so it belongs with getFloat.
			EntryBinding theBinding = TupleBinding.getPrimitiveBinding(Double.class);

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return theValue;
			}

			theValue = (Double)theBinding.entryToObject(theData);
		} catch (Exception e){
		}
		return theValue;
	}

	/**
	 * get from this DB (only for Float)
	 */
	public float getFloat(String key){
		if (key.trim().equals("")) return 0.0F;
		
		float theValue = 0.0F;
		try {
			DatabaseEntry theKey = new DatabaseEntry(key.getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();

			// Mirrors getDouble with the Float binding, and 0.0F stands for a blank key, a missing
			// record and a failure alike.
			EntryBinding theBinding = TupleBinding.getPrimitiveBinding(Float.class);

			if (database.get(null, theKey, theData, LockMode.DEFAULT) != OperationStatus.SUCCESS){
				return theValue;
			}

			theValue = (Float)theBinding.entryToObject(theData);
		} catch (Exception e){
		}
		return theValue;
	}

	/**
	 * show whole db
	 */
	public void showAll(){
		// Walks every record in key order, including any class-catalog records, and decodes both
		// key and value as UTF-8; a pair is skipped only when both are blank.
		try {
			Cursor cursor = database.openCursor(null, null);

			DatabaseEntry theKey = new DatabaseEntry();
			DatabaseEntry theValue = new DatabaseEntry();

			while (cursor.getNext(theKey, theValue, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
				String key = new String(theKey.getData(), "UTF-8");
				String value = new String(theValue.getData(), "UTF-8");
				if ((key.trim().equals("")) && (value.trim().equals(""))) continue;
				System.out.println(key + "\t" + value);
			}
			cursor.close();
		} catch (Exception e){
		}
	}

	/**
	 * get db size
	 */
	public long size() {
        // The count includes any records the class catalog has written into this database.
        return database.count();
    }

	public static void main(String[] args) {
		// A local Serializable class stored through SerialBinding; the catalog holds its class
		// description, and each record holds the instance data.
		class Test implements Serializable {
			String s = "사과";
			int i = 0;

			public void set(String s, int i){
				this.s = s;
				this.i = i;
			}

			public String toString(){
				return s + " / " + String.valueOf(i);
			}
		}

		Test test1 = new Test();
		test1.set("값1", 1);

		Test test2 = new Test();
		test2.set("값2", 2);

		String dir = "./rsc";

		try {
			BDB oBDB = new BDB();
			// Opened writable, so the environment and the "test" database are created under ./rsc
			// if they are absent.
			oBDB.open(dir, "test", false);

			com.sleepycat.je.Database database = oBDB.getDatabase();
			StoredClassCatalog classCatalog = oBDB.getStoredClassCatalog();
			// The binding serializes Test objects and records their class description in the
			// catalog, which is why the catalog is built on the open database.
			EntryBinding dataBinding = new SerialBinding(classCatalog, Test.class);

			DatabaseEntry theKey = new DatabaseEntry("키1ㅁㅁㅀㅎ".getBytes("UTF-8"));
			DatabaseEntry theData = new DatabaseEntry();
			dataBinding.objectToEntry(test1, theData);
			database.put(null, theKey, theData);

			theKey = new DatabaseEntry("키233ㅎㅇㅎ3ㅇ".getBytes("UTF-8"));
			theData = new DatabaseEntry();
			dataBinding.objectToEntry(test2, theData);
			database.put(null, theKey, theData);

			// Closed here so the records are read back through a fresh read-only handle.
			oBDB.close();

			oBDB = new BDB();
			oBDB.open(dir, "test", true);

			// 전체 보기
			database = oBDB.getDatabase();
			classCatalog = oBDB.getStoredClassCatalog();
			dataBinding = new SerialBinding(classCatalog, Test.class);

			Cursor cursor = database.openCursor(null, null);
			theKey = new DatabaseEntry();
			DatabaseEntry theValue = new DatabaseEntry();

			int i = 0;
			while (cursor.getNext(theKey, theValue, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
				// Skips the first three records the cursor returns in key order before decoding
				// any.
				if ((++i) < 4) continue;
				String key = new String(theKey.getData(), "UTF-8");
				String value = new String(theValue.getData(), "UTF-8");
				if ((key.trim().equals("")) && (value.trim().equals(""))) continue;
				theData = new DatabaseEntry();
				// Looks up the current key again instead of using theValue, then deserializes the
				// result through the catalog.
				database.get(null, theKey, theData, LockMode.DEFAULT);
				Test retrievedData = (Test)dataBinding.entryToObject(theData);
				System.out.println(key + "\t" + retrievedData);
			}
			cursor.close();

			oBDB.close();


			System.out.println();

			oBDB = new BDB();
			oBDB.open(dir, "test", true);

			database = oBDB.getDatabase();
			classCatalog = oBDB.getStoredClassCatalog();
			dataBinding = new SerialBinding(classCatalog, Test.class);

			theKey = new DatabaseEntry("키1ㅁㅁㅀㅎ".getBytes("UTF-8"));
			theData = new DatabaseEntry();
			database.get(null, theKey, theData, LockMode.DEFAULT);
			// Each key is the same UTF-8 string written above, so the lookup finds the serialized
			// Test stored under it.
			Test retrievedData = (Test)dataBinding.entryToObject(theData);
			System.out.println(retrievedData);

			theKey = new DatabaseEntry("키233ㅎㅇㅎ3ㅇ".getBytes("UTF-8"));
			theData = new DatabaseEntry();
			database.get(null, theKey, theData, LockMode.DEFAULT);
			retrievedData = (Test)dataBinding.entryToObject(theData);
			System.out.println(retrievedData);

			oBDB.close();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		System.out.println("------------------------");
		BDB oBDB = new BDB();
		// This block sits outside the try, and open declares DatabaseException, which JE makes
		// unchecked, so main compiles without catching it.
		oBDB.open(dir, "test1", false);
		// Written with put(String, String), so the cursor loop below can decode both values as
		// UTF-8 text.
		oBDB.put("test1", "가나다");
		oBDB.put("test2", "가다나");

		try {
			com.sleepycat.je.Database database = oBDB.getDatabase();

			Cursor cursor = database.openCursor(null, null);
			DatabaseEntry theKey = new DatabaseEntry();
			DatabaseEntry theValue = new DatabaseEntry();
			while (cursor.getNext(theKey, theValue, LockMode.DEFAULT) == OperationStatus.SUCCESS) {
				String key = new String(theKey.getData(), "UTF-8");
				String value = new String(theValue.getData(), "UTF-8");
				System.out.println(key + "\t" + value);
			}
			cursor.close();
		} catch (Exception e){
		}

		oBDB.close();
	}

}
