/*
 * Writes a mysql.yml with a wrong password before the first load, expects the load to throw an
 * IllegalStateException that wraps the SQLException, and then checks that a joining player gets
 * only the server's own join message for five seconds, so no QSG listener or timer acts.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

// Wrong credentials in mysql.yml: the start fails with the cause and QSG switches itself off.
public class NoDatabaseTest extends TestServer {
    @Test
    public void withoutTheDatabaseTheStartFailsAndQSGStaysOff() throws Exception {
        Files.createDirectories(DIR);
        write("mysql.yml", "user: qsg\npassword: wrong\n");
        CraftServer server = new CraftServer();
        try {
            server.loadPlugin();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getCause() instanceof SQLException);
        }
        CraftPlayer anna = server.join("Anna");
        server.tick(100);
        assertEquals(Arrays.asList("§eAnna joined the game"), anna.messages);
    }
}
