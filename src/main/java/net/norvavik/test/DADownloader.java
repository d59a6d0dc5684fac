/*
 * Dumps nine columns of one table into a tab-separated text file, one row per line. writeReviews
 * opens the connection with Connect and pulls every row through read, whose finally block closes
 * the database. It then writes each row, replacing null or empty fields with a dot so every line
 * keeps nine columns. readCategoryFile and removeChar are standalone helpers that fill the shared
 * category map and flatten text, and main builds the object and picks the output path.
 */
package net.norvavik.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.norvavik.util.database.Database;

public class DADownloader {

	public static final int DATACOUNT = 5000;
	public String host = "10.10.155.208";
	public int port = 3306;
	public String database = "dataanalysis";
	public String ID = "keyword";
	public String password = "PASSWORD";

	private Database oDatabase = null;
	/**
	 * Filled by readCategoryFile with trimmed lines; every value is true, so only the presence of
	 * a key carries meaning.
	 */
	public Map<String, Boolean> mapPlaceInCategory = new HashMap<String, Boolean>();
	
	public DADownloader(String host, int port, String database, String ID,
			String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.ID = ID;
		this.password = password;
	}

	public void Connect() throws SQLException {
		oDatabase = new Database(this.host, this.port, this.database, this.ID,
				this.password, false);
	}

	public void close() {
		if (oDatabase != null) {
			oDatabase.close();
		}
	}
	
	/**
	 * Any failure from getRSet is rethrown wrapped, and the finally block closes the connection
	 * whether or not the query succeeded. A null result becomes an empty array, so callers can
	 * loop without a null check.
	 */
	public String[][] read(String sql) throws Exception,
			UnsupportedEncodingException {
		String[][] arrResult = null;

		try {
			arrResult = oDatabase.getRSet(sql);
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			oDatabase.close();
		}
		if (arrResult == null) {
			arrResult = new String[0][0];
		}
		return arrResult;
	}

	public void readCategoryFile(String inFile) throws IOException {
		BufferedReader oBufferedReader = new BufferedReader(
				new FileReader(inFile));
		String sLine = null;
		// Reading stops at the first blank or whitespace-only line, so no line after it is loaded;
		// a repeated line just overwrites the same key.
		while ((sLine = oBufferedReader.readLine()) != null) {
			if (sLine.trim().equals("")) {
				break;
			}
			mapPlaceInCategory.put(sLine.trim(), true);
		}
		oBufferedReader.close();
	}
	
	public void writeReviews(String FileName) throws IOException {
		try (BufferedWriter reveiwFile = new BufferedWriter(new FileWriter(
					FileName))) {

			int sID = 1;
			// sID and eID together span one window of DATACOUNT ids, here 1 through 5000.
			int eID = sID + DATACOUNT - 1;

			Connect();
			
			String sql = null, lcode_depth1 = null, lcode_depth2 = null, lcode_depth3 = null;
			String lname_depth1 = null, lname_depth2 = null, lname_depth3 = null;
			String dname = null, ssvar4 = null, score = null;

			sql = "select lcode_depth1,lcode_depth2,lcode_depth3,lname_depth1,lname_depth2,lname_depth3,dname,ssvar4,score from loccat3333";
			String[][] arrData = read(sql);
			// For example, a row whose score is null and whose dname is "" gets "." in both of
			// those positions, so each line still has eight tabs.
			for (int i = 0; i < arrData.length; i++) {
				lcode_depth1 = (arrData[i][0] != null && !arrData[i][0].equals("")) ? arrData[i][0]
						: ".";
				lcode_depth2 = (arrData[i][1] != null && !arrData[i][1].equals("")) ? arrData[i][1]
						: ".";
				lcode_depth3 = (arrData[i][2] != null && !arrData[i][2].equals("")) ? arrData[i][2]
						: ".";
				lname_depth1 = (arrData[i][3] != null && !arrData[i][3].equals("")) ? arrData[i][3]
						: ".";
				lname_depth2 = (arrData[i][4] != null && !arrData[i][4].equals("")) ? arrData[i][4]
						: ".";
				lname_depth3 = (arrData[i][5] != null && !arrData[i][5].equals("")) ? arrData[i][5]
						: ".";
				dname = (arrData[i][6] != null && !arrData[i][6].equals("")) ? arrData[i][6]
						: ".";
				ssvar4 = (arrData[i][7] != null && !arrData[i][7].equals("")) ? arrData[i][7]
						: ".";
				score = (arrData[i][8] != null && !arrData[i][8].equals("")) ? arrData[i][8]
						: ".";
				reveiwFile.write(lcode_depth1);
				reveiwFile.write("\t" + lcode_depth2);
				reveiwFile.write("\t" + lcode_depth3);
				reveiwFile.write("\t" + lname_depth1);
				reveiwFile.write("\t" + lname_depth2);
				reveiwFile.write("\t" + lname_depth3);
				reveiwFile.write("\t" + dname);
				reveiwFile.write("\t" + ssvar4);
				reveiwFile.write("\t" + score);
				
				reveiwFile.newLine();
			}

			close();
		} catch (SQLException e) {
			throw new IOException(e);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public String removeChar(String text) {
		// Parentheses and line breaks each become one space, and \r\n is listed before \r so a
		// Windows break yields a single space: "(a)\r\nb" becomes " a  b", then "a  b" after
		// trimming.
		text = text.replaceAll("\\(|\\)|\r\n|\r|\n", " ");
		text = text.trim();

		return text;
	}

	public static void main(String[] args) throws Exception, IOException, SQLException {
		String downFile = "c:/down/loccat3333.txt";
		// Exactly one argument overrides the default output path; any other count keeps the
		// default.
		if (args.length == 1) {
			downFile = args[0];
		}
		
		String host = "10.10.155.208";
		int port = 3306;
		String database = "dataanalysis";
		String ID = "keyword";
		String password = "PASSWORD";
		
		DADownloader obj = new DADownloader(host, port, database, ID, password);
		obj.writeReviews(downFile);
		
		System.out.println("finished downloading blogs...");
	}

}
