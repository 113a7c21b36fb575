import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Simple demonstrations of using a servlet with JDBC.
 */
public class DBSource extends HttpServlet {

    public void
    doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Generate the page header
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        // Declared outside the try so the finally block can close it; it stays null if anything
        // fails before getConnection.
        Connection con = null;
        out.println("<HTML><HEAD><TITLE>Database Listing</TITLE></HEAD><BODY>");
        try {
            // Create our context
            Context init = new InitialContext();
            // The two lookups narrow to the jdbc subcontext, so later names are relative to it:
            // "test" means java:comp/env/jdbc/test.
            Context ctx = (Context) init.lookup("java:comp/env");
            ctx = (Context) ctx.lookup("jdbc");
            out.println("ctx=" + ctx + "<BR>");

            DataSource ds = null;

            // List the bindings available under java:comp/env/jdbc
            NamingEnumeration list = ctx.listBindings("");
            // The empty name lists this context's own bindings; each is printed as class name and
            // name, and the "test" binding also has its bound object printed.
            while (list.hasMore()) {
                Binding item = (Binding) list.next();
                String className = item.getClassName();
                String name = item.getName();
                out.println(className + "='" + name + "'" + "<BR>");
                if (name.equals("test")) {
                    out.println("test=" + item.getObject() + "<BR>");
                }
            }
            // A bound object that is not a DataSource throws ClassCastException here, which the
            // generic handler below reports in the page.
            ds = (DataSource) ctx.lookup("test");
            out.println("ds=" + ds + "<BR>");

            if (ds == null) {
                out.println("Cannot get Datasource for jdbc/test");
            } else {
                // Lists the drivers registered with DriverManager, only for display.
                Enumeration e = DriverManager.getDrivers();
                while (e.hasMoreElements()) {
                    Object o = e.nextElement();
                    out.println("driver=" + o + "<BR>");
                }
                con = ds.getConnection();
                // The connection is written to the server's standard output, not to the page.
                System.out.println(con);
                // Display database name and type
                DatabaseMetaData md = con.getMetaData();
                out.println("<H1>Database Summary</H1>");
                out.println("Type: " + md.getDatabaseProductName() + " " +
                        md.getDatabaseProductVersion() + "<BR>");
                out.println("Name: " + md.getURL() + "<BR>");
                out.println("Tables:<BR>");
                // A null catalog and null types match any, "%" matches every table name, and ""
                // matches tables without a schema; column 3 of each row is TABLE_NAME.
                ResultSet res = md.getTables(null, "", "%", null);
                while (res.next()) {
                    out.println("  " + res.getString(3) + "<BR>");
                }
                res.close();
                // Display the entire contents of the CITY table
                Statement stmt = con.createStatement();
                ResultSet results = stmt.executeQuery("SELECT * FROM CITY");
                ResultSetMetaData rsmd = results.getMetaData();
                int numCols = rsmd.getColumnCount();
                out.println("<H2>CITY Table</H2>");
                out.println("<TABLE><TR>");
                // JDBC columns are numbered from 1, so both loops run from 1 to numCols inclusive.
                for (int i = 1; i <= numCols; i++) {
                    out.println("<TH>" + rsmd.getColumnLabel(i) + "</TH>");
                }
                out.println("</TR>");
                while (results.next()) {
                    StringBuffer buf = new StringBuffer("<TR>");
                    for (int i = 1; i <= numCols; i++) {
                        buf.append("<TD>");
                        // An SQL NULL comes back as null from getString and is appended as the
                        // text "null".
                        buf.append(results.getString(i));
                        buf.append("</TD>");
                    }
                    buf.append("</TR>");
                    out.println(buf);
                }
                results.close();
                stmt.close();
            }
        } catch (Exception ex) {
            // Any exception from naming, casting or JDBC lands here and is written into the page,
            // with its stack trace following.
            out.println("<H2>Exception Occurred</H2>");
            out.println(ex);
            ex.printStackTrace(out);
            // SQL failures also show the SQL state and the vendor error code.
            if (ex instanceof SQLException) {
                SQLException sqlex = (SQLException) ex;
                out.println("SQL state: " + sqlex.getSQLState() + "<BR>");
                out.println("Error code: " + sqlex.getErrorCode() + "<BR>");
            }
        } finally {
            // Make sure to close the connection
            if (con != null) {
                // Close failures are ignored so the page footer is still written.
                try {
                    con.close();
                } catch (Exception ex) {
                    // Ignore
                }
            }
        }
        // Write page footer
        out.println("</BODY></HTML>");
    }
}
