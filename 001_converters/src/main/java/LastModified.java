/*
 * Demonstrates HTTP conditional caching with a last-modified time kept in the servlet context.
 * init stores a timestamp and a zero counter as context attributes; getLastModified returns that
 * timestamp so HttpServlet can answer If-Modified-Since GETs without calling doGet. doGet resets
 * the timestamp when reload=true, increments the shared counter and prints it with the current
 * time.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sample Cache tests for Last Modified
 */
public class LastModified extends HttpServlet {

    /**
     * Return a last modified time to use for the cache headers.
     *
     * @param req The servlet request we are processing
     */
    public long getLastModified(HttpServletRequest req) {
        ServletContext context = getServletContext();
        Date timestamp = (Date) context.getAttribute("timestamp");
        if (timestamp == null) {
            // -1 means the time is unknown, so HttpServlet always calls doGet.
            return (-1L);
        } else {
            // Milliseconds since the epoch, as getLastModified requires, rounded down to whole
            // seconds because the Last-Modified and If-Modified-Since headers carry no milliseconds.
            return (timestamp.getTime() / 1000 * 1000);
        }
    }

    /**
     * Set up initialization data for this application.
     */
    public void init() {
        ServletContext context = getServletContext();
        context.setAttribute("timestamp", new Date());
        // The counter starts at 0, so the first doGet prints 1.
        context.setAttribute("counter", new Integer(0));
    }

    /**
     * Generate a response for a request.
     *
     * @param req The servlet request we are processing
     * @param res The servlet response we are generating
     * @exception IOException if an input/output error is encountered
     * @exception ServletException if a servlet error occurs
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws IOException, ServletException {

        res.setContentType("text/html");
        PrintWriter out = res.getWriter();
        out.println("<HTML>");
        out.println("<HEAD><TITLE>Cache Test</TITLE></HEAD>");
        out.println("<BODY>");

        // Reset the last modified date when a reload is requested
        ServletContext context = getServletContext();
        String reload = req.getParameter("reload");
        if ((reload != null) && reload.equals("true")) {
            // HttpServlet read the last-modified time before calling doGet, so the new timestamp
            // only affects later requests.
            context.setAttribute("timestamp", new Date());
        }

        // Only requests that reach doGet increase the counter; requests answered as not modified
        // leave it unchanged.
        // The context lock keeps concurrent requests from reading the same counter value.
        int x;
        synchronized (context) {
            Integer i = (Integer) context.getAttribute("counter");
            x = i.intValue();
            x += 1;
            context.setAttribute("counter", new Integer(x));
        }

        out.println("<P><b>counter:" + x + "  </b>date:" + new Date() + "</b>");
        out.println("</BODY>");
        out.println("</HTML>");
    }
}
