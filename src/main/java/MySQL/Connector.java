package MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Connector {

	public static String HOST;
	public static String DATABASE;
	public static String USER;
	public static String PASSWORD;

	private Connection con;

	public Connector(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			System.out.println("[QSG] Die Verbindung zur MySQL Datenbank wurde hergestellt");
		} catch (SQLException e) {
			System.out.println("[QSG] Die Verbindung zur MySQL Datenbank ist fehlgeschlagen: " + e.getMessage());
		}
	}

	public void update(String qry) {
		try {
			con.createStatement().executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
