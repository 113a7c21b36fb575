/*
 * Shows the GBP-to-USD and EUR-to-USD rates from the Exchange table of the data source bound at
 * java:comp/env/jdbc/conversion. init looks the DataSource up once and stores it in a field shared
 * by every doGet. doGet takes a connection, runs one prepared query twice with different currency
 * pairs, and writes each rate as HTML. A missing row or any other exception is reported inside the
 * page rather than thrown.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Servlet that displays exchange rates read through a DataSource looked up
 * via JNDI.
 */
public class DataSourceRates extends HttpServlet {
  
  /**
   * Cache the DataSource that will be used.
   */
  private DataSource dataSource;
  
  /**
   * Locate ourselves the DataSource that we will use at runtime.
   */
  public void
  init(ServletConfig config) throws ServletException {
    try {
      Context init = new InitialContext();
      Context ctx = (Context) init.lookup("java:comp/env");
      // The name is relative to java:comp/env; a naming failure becomes a ServletException, so the
      // servlet is not put into service.
      dataSource = (DataSource) ctx.lookup("jdbc/conversion");
    }
    catch (NamingException ex) {
      throw new ServletException
        ("Cannot retrieve java:comp/env/jdbc/conversion", ex);
    }
  }
  
  /**
   * Display the current Exchange rates from the conversion database.
   */
  public void
  doGet(HttpServletRequest request, 
    HttpServletResponse response) throws IOException, 
          ServletException {
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    Connection con = null;
    out.println("<HTML><HEAD><TITLE>Conversion Rates</TITLE></HEAD><BODY>");
    out.println("<H1>Conversion Rates</H1>");
    try {
      // Acquire a database connection
      synchronized (dataSource) {
        // Locking on the shared DataSource makes request threads take connections one at a time;
        // only this call is inside the lock.
        con = dataSource.getConnection();
      }
      // Prepare an SQL statement and execute it
      PreparedStatement pstmt = con.prepareStatement("SELECT rate FROM Exchange WHERE src = ? and dst = ?");
      pstmt.setString(1, "GBP");
      pstmt.setString(2, "USD");
      ResultSet results = pstmt.executeQuery();
      // Only the first matching row is read; no row at all is turned into an SQLException so the
      // catch below reports it.
      if (results.next()) {
        double rate = results.getDouble(1);
        out.println("GBP to USD rate = " + rate + "<BR>");
      } else {
        throw new SQLException("Missing Exchange rate data row");
      }
      // Repeat to get the EURO rate
      pstmt.setString(1, "EUR");
      pstmt.setString(2, "USD");
      results = pstmt.executeQuery();
      if (results.next()) {
        double rate = results.getDouble(1);
        out.println("EUR to USD rate = " + rate + "<BR>");
      } else {
        throw new SQLException("Missing Exchange rate data row");
      }
    }
    catch (Exception ex) {
      out.println("<H2>Exception Occurred</H2>");
      out.println(ex);
      if (ex instanceof SQLException) {
        SQLException sqlex = (SQLException) ex;
        out.println("SQL state: " + sqlex.getSQLState() + "<BR>");
        out.println("Error code: " + sqlex.getErrorCode() + "<BR>");
      }
    }
    finally {
      // Make sure to close the connection
      try {
        // If getConnection failed, con is null and the resulting exception is swallowed by the
        // empty catch.
        con.close();
      }
      catch (Exception ex) {
        ;
      }
    }
    // Write page footer
    out.println("</BODY></HTML>");
  }
  
}
