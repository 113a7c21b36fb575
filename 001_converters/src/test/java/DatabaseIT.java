/*
 * Runs CreateDB and CreateSecurityTables against the MariaDB server at localhost (root / secret).
 */
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Each test runs a database setup program, then checks the rows it left behind.
 */
public class DatabaseIT {

    /**
     * Opens a new connection to the named database for each query and closes it on return. It
     * reads only the first column of the first row, so the query must return at least one row.
     */
    static String query(String database, String sql) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost/" + database, "root", "secret")) {
            ResultSet rs = con.createStatement().executeQuery(sql);
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void createDBFillsCurrencyAndExchange() throws Exception {
        CreateDB.main(new String[0]);
        // Twelve exchange rows for four currencies is 4 × 3, one per ordered pair of different
        // currencies. This fits the missing USD to USD rate that WebAppIT expects.
        assertEquals("4", query("test", "SELECT COUNT(*) FROM Currency"));
        assertEquals("12", query("test", "SELECT COUNT(*) FROM Exchange"));
        assertEquals("0.6813", query("test", "SELECT rate FROM Exchange WHERE src = 'USD' AND dst = 'GBP'"));
    }

    @Test
    public void createSecurityTablesStoresUsersAndRoles() throws Exception {
        CreateSecurityTables.main(new String[0]);
        // Expects exactly three user to role rows after setup.
        assertEquals("3", query("security", "SELECT COUNT(*) FROM userroles"));
        assertEquals("331c4acd21bfd8ebe5e9233116b802e1", query("security", "SELECT password FROM users WHERE username = 'sam'"));
        assertEquals("administrator", query("security", "SELECT role FROM userroles WHERE username = 'bill'"));
    }
}
