/*
 * Copies the JSON column of up to 20 venue rows into a file, one document per line, then reads
 * that file back and prints each venue's city. main depends on select finishing, and on its writer
 * being closed, before parse opens the same path.
 */
package net.norvavik.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.norvavik.util.database.Database;

import org.json.JSONException;
import org.json.JSONObject;

public class FsqTest {

	Database oDatabase = null;
	String host = "203.0.113.10";
	int port = 3306;
	String database = "4sq";
	String ID = "dbuser";
	String password = "PASSWORD";
	
	public void select(String outFileName) {
		try (BufferedWriter out = new BufferedWriter(new FileWriter(outFileName))) {
			this.oDatabase = new Database(this.host, this.port, this.database, this.ID, this.password, true);
			
			String sql = "select venue_json from venue limit 20";
			
			String[][] result = oDatabase.getRSet(sql);
			for(int i = 0; i < result.length; i++) {
				out.write(result[i][0]);
				out.newLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after try-with-resources has already closed the writer, and does nothing if the
			// Database constructor threw.
			if(oDatabase != null) {
				oDatabase.close();
			}
		}
	}
	
	public void parse(String fileName) {
		try {
			BufferedReader oBufferedReader = new BufferedReader(new FileReader(fileName));
			String sLine = null;
			while((sLine = oBufferedReader.readLine()) != null) {
				// A line that is not valid JSON, or that lacks a venue object or a city string,
				// prints its error, and the loop moves on to the next line.
				try {
					JSONObject jsonObject = new JSONObject(sLine);
					jsonObject.getString("venue");
					JSONObject json2 = jsonObject.getJSONObject("venue");
					System.out.println("city: " + json2.getString("city"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			oBufferedReader.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		FsqTest oFsqTest = new FsqTest();
		String inFileName = "C:/data/fsq/fsq.txt";
		
		oFsqTest.select(inFileName);
		oFsqTest.parse(inFileName);
	}
}
