/*
 * Reads and writes the per-player counters in the stats table through the shared QSG.mysql
 * connection, with the UUID as key. Every setter and adder first makes sure the row exists through
 * createPlayer, then re-runs itself. Add and remove read the current value and then write the new
 * total as two separate queries. getGlobalRank orders the whole table by kills to find a player's
 * position.
 */
package MySQL;

import Main.QSG;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Stats {
	
	// Escapes backslashes and single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		if(value == null)
			return null;
		// For example O'x becomes O''x. A null argument passes through and is concatenated as the
		// text null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public static boolean playerExists(String UUID) {
		try {
			ResultSet rs = QSG.mysql.query("SELECT * FROM stats WHERE UUID='" + escape(UUID) + "'");
			// The row counts as present only when a result row exists and its UUID column is
			// non-null.
			if(!rs.next())
				return false;
			if(rs.getString("UUID") != null)
				return true;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return false;
	}
	
	
	public static void createPlayer(String UUID) {
		if(!playerExists(UUID))
			QSG.mysql.update("INSERT INTO stats(UUID, KILLS, DEATHS, GAMES, WINS) VALUES ('" + escape(UUID) + "', '0', '0', '0', '0')");
		}
			
	
	// KILLS
	public static void setKills(String UUID, int Kills) {
		if(playerExists(UUID))
			QSG.mysql.update("UPDATE stats SET KILLS='" + Kills + "' WHERE UUID='" + escape(UUID) + "'");
		else {
			// The recursion ends because the insert makes playerExists true on the next call.
			createPlayer(UUID);
			setKills(UUID, Kills);
		}
	}
	
	public static Integer getKills(String UUID) {
		if(playerExists(UUID))
			try {
				ResultSet rs = QSG.mysql.query("SELECT * FROM stats WHERE UUID='" + escape(UUID) + "'");
				if(rs.next())
					return rs.getInt("KILLS");
			}catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		else {
			createPlayer(UUID);
			// The recursive result is discarded, so a newly created player yields 0, which matches
			// the inserted counter.
			getKills(UUID);
		}
		return 0;
	}
	
	public static void addKills(String UUID, int Kills) {
		if(playerExists(UUID))
			setKills(UUID, getKills(UUID) + Kills);
		else {
			createPlayer(UUID);
			addKills(UUID, Kills);
		}
	}
	
	public static void removeKills(String UUID, int Kills) {
		if(playerExists(UUID))
			setKills(UUID, getKills(UUID) - Kills);
		else {
			createPlayer(UUID);
			removeKills(UUID, Kills);
		}
	}
	
	
	// DEATHS
	
	public static void setDeaths(String UUID, int Deaths) {
		if(playerExists(UUID))
			QSG.mysql.update("UPDATE stats SET DEATHS='" + Deaths + "' WHERE UUID='" + escape(UUID) + "'");
		else {
			createPlayer(UUID);
			setDeaths(UUID, Deaths);
		}
	}
	
	public static Integer getDeaths(String UUID) {
		if(playerExists(UUID))
			try {
				ResultSet rs = QSG.mysql.query("SELECT * FROM stats WHERE UUID='" + escape(UUID) + "'");
				if(rs.next())
					return rs.getInt("DEATHS");
			}catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		else {
			createPlayer(UUID);
			getDeaths(UUID);
		}
		return 0;
	}
	
	public static void addDeaths(String UUID, int Deaths) {
		if(playerExists(UUID))
			setDeaths(UUID, getDeaths(UUID) + Deaths);
		else {
			createPlayer(UUID);
			addDeaths(UUID, Deaths);
		}
	}
	
	public static void removeDeaths(String UUID, int Deaths) {
		if(playerExists(UUID))
			setDeaths(UUID, getDeaths(UUID) - Deaths);
		else {
			createPlayer(UUID);
			removeDeaths(UUID, Deaths);
		}
	}
	
	
	// GAMES
	
	public static void setGames(String UUID, int Games) {
		if(playerExists(UUID))
			QSG.mysql.update("UPDATE stats SET GAMES='" + Games + "' WHERE UUID='" + escape(UUID) + "'");
		else {
			createPlayer(UUID);
			setGames(UUID, Games);
		}
	}
	
	public static Integer getGames(String UUID) {
		if(playerExists(UUID))
			try {
				ResultSet rs = QSG.mysql.query("SELECT * FROM stats WHERE UUID='" + escape(UUID) + "'");
				if(rs.next())
					return rs.getInt("GAMES");
			}catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		else {
			createPlayer(UUID);
			getGames(UUID);
		}
		return 0;
	}
	
	public static void addGames(String UUID, int Games) {
		if(playerExists(UUID))
			setGames(UUID,getGames(UUID) + Games);
		else {
			createPlayer(UUID);
			addGames(UUID, Games);
		}
	}
	
	public static void removeGames(String UUID, int Games) {
		if(playerExists(UUID))
			setGames(UUID, getGames(UUID) - Games);
		else {
			createPlayer(UUID);
			removeGames(UUID, Games);
		}
	}
	
	// WINS
	
	public static void setWins(String UUID, int Wins) {
		if(playerExists(UUID))
			QSG.mysql.update("UPDATE stats SET WINS='" + Wins + "' WHERE UUID='" + escape(UUID) + "'");
		else {
			createPlayer(UUID);
			setWins(UUID, Wins);
		}
	}
	
	public static Integer getWins(String UUID) {
		if(playerExists(UUID))
			try {
				ResultSet rs = QSG.mysql.query("SELECT * FROM stats WHERE UUID='" + escape(UUID) + "'");
				if(rs.next())
					return rs.getInt("WINS");
			}catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		else {
			createPlayer(UUID);
			getWins(UUID);
		}
		return 0;
	}
	
	public static void addWins(String UUID, int Wins) {
		if(playerExists(UUID))
			setWins(UUID, getWins(UUID) + Wins);
		else {
			createPlayer(UUID);
			addWins(UUID, Wins);
		}
	}
	
	public static void removeWins(String UUID, int Wins) {
		if(playerExists(UUID))
			setWins(UUID, getWins(UUID) - Wins);
		else {
			createPlayer(UUID);
			removeWins(UUID, Wins);
		}
	}
	
	// RANK
	
	public static Integer getGlobalRank(String UUID) {
				
		boolean fertig = false;
		int n = 0;
		
		try {
		ResultSet rs = QSG.mysql.query("SELECT UUID FROM stats ORDER BY KILLS DESC;");

		// Counts rows in descending kill order until the UUID matches, so a player with the most
		// kills gets rank 1; rows with equal kills come in whatever order the database returns.
		while(rs.next() && !fertig) {
									
			n++;
				if(rs.getString(1).equalsIgnoreCase(UUID))
				fertig = true;
		}

		rs.close();
	
		} catch (Exception e) {
			
		}
		// If the UUID is absent, n ends as the total row count; after a swallowed exception, it is
		// the number of rows counted so far.
		return n;
	}

}
