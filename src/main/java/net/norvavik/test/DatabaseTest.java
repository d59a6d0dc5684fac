/*
 * Exercises the Database helper against a fixed table. select runs one query and discards its
 * rows. process reads every row and hands the first two columns to update, which rewrites one link
 * prefix in the text and stores the result through a parameterized statement. select and process
 * each open their own connection with connect and close it with disconnect.
 */
package net.norvavik.test;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Vector;

import net.norvavik.util.database.Database;

public class DatabaseTest {
	String DBHOST = "site.example";
	String DBID = "dbuser";
	String DBPASSWORD = "PASSWORD";
	int DBPORT = 3306;
	String database = "ncue";
	
	Database oDatabase;
	String table = "calendar";
	
	public void connect() throws SQLException {
		this.oDatabase = new Database(this.DBHOST, this.DBPORT, this.database, this.DBID, this.DBPASSWORD, false);
	}
	
	public void disconnect() {
		if(oDatabase != null) {
			oDatabase.close();
		}
	}
	
	public String[][] read(String sql) throws Exception {
		String[][] arrResult = oDatabase.getRSet(sql);
		if(arrResult == null){
			arrResult = new String[0][0];
		}
		return arrResult;
	}
	
	public void select() {
		try {
			this.connect();
			StringBuffer sb = new StringBuffer();
			sb.append("select num, usernum, title, content, file1, file1_name, file2, file2_name, pub, regdate, moddate ");
			sb.append("from calendar ");
			sb.append("where pub > 1");
			read(sb.toString());
			
			this.disconnect();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String process() {
		try {
			this.connect();
			String sql = "select * from " + this.table;
			String[][] result = oDatabase.getRSet(sql);
			if(result == null){
				return "";
			}
			
			// The first column of each row must parse as an int; a failure on any row ends the
			// loop, and the finally block still disconnects.
			for(int i = 0; i < result.length; i++) {
				this.update(Integer.parseInt(result[i][0]), result[i][1]);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			this.disconnect();
		}
		return "";
	}
	
	public void update(int id, String text) throws Exception, UnsupportedEncodingException {
		try {			
			text = text.replaceAll("http://site.example/blog/family", "http://family.site.example")
				.replaceAll("\"", "\\\"")
				.replaceAll("\n", "\\\n");
			
			// The table name is concatenated into the statement, while the text and the id are
			// bound in that order to the two placeholders.
			String sql = "update " + this.table + " set post_content = ? where id = ?";
				
			Vector param = new Vector();
			param.add(text);
			param.add(new Integer(id));
			oDatabase.update(sql, param);
		} catch(Exception e){
			throw new Exception(e.getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception {
		DatabaseTest databaseTest = new DatabaseTest();
		try {
			databaseTest.select();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("done...");
	}
}
