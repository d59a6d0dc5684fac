package net.norvavik.util.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * One JDBC connection to a MySQL or MariaDB database. The system property db.host, when set,
 * replaces the host the caller names.
 */
public class Database {
	private Connection connection = null;

	/**
	 * bUTF8 true asks for UTF-8 on the connection.
	 */
	public Database(String host, int port, String database, String id, String password,
			boolean bUTF8) throws SQLException {
		String url = "jdbc:mysql://" + System.getProperty("db.host", host) + ":" + port + "/"
				+ database;
		if (bUTF8) {
			url += "?useUnicode=true&characterEncoding=UTF-8";
		}
		connection = DriverManager.getConnection(url, id, password);
	}

	/**
	 * Every row as strings, SQL NULL as null; null when there is no row.
	 */
	public String[][] getRSet(String sql) throws SQLException {
		try (Statement oStatement = connection.createStatement();
				ResultSet oResultSet = oStatement.executeQuery(sql)) {
			int nColumn = oResultSet.getMetaData().getColumnCount();
			List<String[]> oRows = new ArrayList<String[]>();
			while (oResultSet.next()) {
				String[] arrRow = new String[nColumn];
				for (int i = 0; i < nColumn; i++) {
					arrRow[i] = oResultSet.getString(i + 1);
				}
				oRows.add(arrRow);
			}
			return oRows.isEmpty() ? null : oRows.toArray(new String[0][]);
		}
	}

	/**
	 * Binds the values of param, in order, to the statement's parameters and runs it.
	 */
	public int update(String sql, Vector param) throws SQLException {
		try (PreparedStatement oStatement = connection.prepareStatement(sql)) {
			for (int i = 0; i < param.size(); i++) {
				oStatement.setObject(i + 1, param.get(i));
			}
			return oStatement.executeUpdate();
		}
	}

	public int insert(String sql, Vector param) throws SQLException {
		return update(sql, param);
	}

	/**
	 * May be called more than once.
	 */
	public void close() {
		try {
			connection.close();
		} catch (SQLException e) {
		}
	}
}
