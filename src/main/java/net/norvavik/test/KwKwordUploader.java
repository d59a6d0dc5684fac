/*
 * Loads keywords from a text file into a table, one insert per non-blank line, skipping any
 * keyword already present. insert first asks select whether the keyword exists, then uses
 * getMaxKCode plus one as the new code. Both queries and the insert run on the connection that
 * main opens and closes around each line.
 */
package net.norvavik.test;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Vector;

import net.norvavik.util.database.Database;

public class KwKwordUploader {

	Database oDatabase = null;
	String host = "10.31.254.8";
	int port = 3306;
	String database = "keyword";
	String ID = "keyword";
	String password = "PASSWORD";
	
	public void Connect() throws SQLException {
		oDatabase = new Database(this.host, this.port, this.database, this.ID, this.password, false);
	}
	
	public void close() {
		if (oDatabase != null) {
			oDatabase.close();
		}
	}
	
	public String select(String query) {
		try {
			// escape backslashes and quotes so the keyword stays inside the string literal
			String escaped = query == null ? null : query.replace("\\", "\\\\").replace("\"", "\\\"");
			String sql = "select kcode from kw_kword where kword = \"" + escaped + "\"";
			
			// A null result gives "", and an empty array also ends as "" because indexing it
			// throws into the catch; insert treats "" as not yet stored.
			String[][] result = this.oDatabase.getRSet(sql);
			if(result == null){
				return "";
			}
			return result[0][0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public int getMaxKCode() {
		try {
			String sql = "select max(kcode) from kw_kword";
			String[][] result = this.oDatabase.getRSet(sql);
			
			// On any failure this returns -1, so the next code handed out becomes 0.
			return Integer.parseInt(result[0][0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	public void insert(String query) throws Exception, UnsupportedEncodingException {
		try {
			if(!select(query).trim().equals("")) {
				return;
			}
			
			// For example, with a current maximum of 41 the new row gets code 42.
			int maxKCode = this.getMaxKCode() + 1;
				
			String sql = "insert into kw_kword values(?, ?, ?, ?, ?, ?, ?)";
						
			// Values fill the seven columns in table order: the new code, the keyword twice, then
			// fixed constants.
			Vector param = new Vector();
			param.add(new Integer(maxKCode));
			param.add(query);
			param.add(query);
			param.add("K");
			param.add(new Integer(7));
			param.add(new Integer(20101001));
			param.add(new Integer(20101001));
			this.oDatabase.insert(sql, param);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception {
		KwKwordUploader oKwKwordUploader = new KwKwordUploader();
		
		String inFile = "C:/down/food.txt";
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(inFile));
			String sLine = "";
			while((sLine = in.readLine()) != null) {
				if(sLine.trim().equals("")) {
					continue;
				}
				
				// Reconnects for every line, so each insert and its two lookups run on a fresh
				// connection.
				oKwKwordUploader.Connect();
				oKwKwordUploader.insert(sLine);
				oKwKwordUploader.close();
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("done...");
	}
}
