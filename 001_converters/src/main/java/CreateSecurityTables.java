/*
 * Standalone program that rebuilds user, role and user-role tables in a local "security" database
 * and seeds three users, two roles and three assignments. It connects with a user name and
 * password and drops the three tables, ignoring errors. It then commits, creates and fills the
 * tables, and commits again. One user's password is stored as the result of RealmBase.Digest with
 * MD5, and the other two as plain text.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.catalina.realm.RealmBase;

public class CreateSecurityTables {

    private static final String driver = 
      "org.gjt.mm.mysql.Driver";
    private static final String protocol = 
      "jdbc:mysql://localhost/security";
    private static final String username = "root";
    private static final String password = "secret";

    public static void main(String args[]) {
        try {
            Class.forName(driver);
            System.out.println("Loaded driver: " + driver);
            Connection conn =
                DriverManager.getConnection(protocol, 
                      username, password);
            System.out.println("Connected to: " + protocol);
			conn.setAutoCommit(false);

            Statement s = conn.createStatement();

            System.out.println("Dropping existing tables...");
            // Each drop is wrapped separately, so a missing table skips only its own drop.
            try { 
				s.execute("drop table users"); 
			} catch(SQLException ex) {/* Ignore */}
			try { 
				s.execute("drop table roles"); 
			} catch(SQLException ex) {/* Ignore */}
			try { 
				s.execute("drop table userroles"); 
			} catch(SQLException ex) {/* Ignore */}
				
            System.out.println("Dropped tables");
            conn.commit();
            System.out.println("Creating new user and userroles tables...");
            // username is the primary key, so each name appears once, and a stored password may be
            // up to 64 characters.
            s.execute("create table users (" +
                "username varchar(20) primary key, " +
                "password varchar(64))");
            // The composite key lets a user hold several roles but each pairing only once. No
            // foreign keys link this table to users or roles, so drop and creation order carry no
            // constraint.
            s.execute("create table userroles (" +
                "username varchar(20) not null, " +
                "role varchar(20) not null, " +
				"primary key (username, role))");
            s.execute("create table roles (" +
                "role varchar(20) primary key)");

            System.out.println("Created tables");
            System.out.println("Inserting records...");
            s.execute("insert into users (username, password) " +
                "values ('bill','bill')");
            s.execute("insert into users (username, password) " +
                "values ('ben','ben')");
            // The stored value is the digest string returned by RealmBase.Digest, not the given
            // password text.
            s.execute("insert into users (username, password) " +
                "values ('sam','" + 
				RealmBase.Digest("sam","MD5") + "')");
            s.execute("insert into roles (role) " +
                "values ('administrator')");
            s.execute("insert into roles (role) " +
                "values ('patron')");
            // Assigns one administrator and two patrons, one role per user.
            s.execute("insert into userroles (username, role) " +
                "values ('bill','administrator')");
            s.execute("insert into userroles (username, role) " +
                "values ('ben','patron')");
            s.execute("insert into userroles (username, role) " +
                "values ('sam','patron')");
            System.out.println("Inserted records");
            // Commits all tables and seed rows together.
            conn.commit();

            s.close();
            conn.close();
            System.out.println("Committed transaction and closed connection");
        } catch (SQLException ex) {
            // Errors are only printed, and the program then ends.
            System.out.println("SQL Exception thrown: " + ex);
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
}
