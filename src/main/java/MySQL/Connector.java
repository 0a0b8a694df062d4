/*
 * Opens one JDBC connection to a MySQL server on port 3306 and runs SQL strings through it. update
 * executes a statement for its effect, and query hands back the rows as a detached copy. Each
 * SQLException is rethrown as an IllegalStateException; a failed connect first disables the QSG
 * plugin.
 */
package MySQL;

import Main.QSG;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetFactory;
import javax.sql.rowset.RowSetProvider;

import org.bukkit.Bukkit;

public class Connector {

	public static String HOST;
	public static String DATABASE;
	public static String USER;
	public static String PASSWORD;

	private Connection con;
	private RowSetFactory rowSets;

	public Connector(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			rowSets = RowSetProvider.newFactory();
			System.out.println("[QSG] Die Verbindung zur MySQL Datenbank wurde hergestellt");
		} catch (SQLException e) {
			System.out.println("[QSG] Die Verbindung zur MySQL Datenbank ist fehlgeschlagen: " + e.getMessage());
			Bukkit.getPluginManager().disablePlugin(QSG.getInstance());
			// Rethrowing after disabling makes the constructor fail, so the caller never receives
			// a Connector whose connection was never opened.
			throw new IllegalStateException(e);
		}
	}

	public void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	// The rows are copied, so the statement is closed before the caller reads them.
	public ResultSet query(String qry) {
		try (Statement st = con.createStatement()) {
			CachedRowSet rs = rowSets.createCachedRowSet();
			rs.populate(st.executeQuery(qry));
			return rs;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
