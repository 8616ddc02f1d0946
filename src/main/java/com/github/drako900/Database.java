package com.github.drako900;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The plug-in's SQLite file, with the tables of display items and of their chunks made when missing.
 */
public class Database
{
	public Connection connection;

	public Database(File file) throws SQLException
	{
		file.getParentFile().mkdirs();
		connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
		Statement statement = connection.createStatement();
		statement.executeUpdate("CREATE TABLE IF NOT EXISTS itemdisplay (uniqueid TEXT, chunk_x INTEGER, chunk_z INTEGER, chunk_world TEXT, location TEXT, MaterialType TEXT, MaterialByte INTEGER)");
		statement.executeUpdate("CREATE TABLE IF NOT EXISTS itemchunk (x INTEGER, z INTEGER, world TEXT)");
		statement.close();
	}
}
