/*
 * Maps each "*.do" request to the JSP with the same base name, after first updating a
 * ConverterBean held in the session from the request's countryFrom, countryTo and amount
 * parameters. The bean is created lazily under the session key "convert", the same key ConvertMail
 * uses, so both servlets work on one instance per session. Naming and SQL errors send the forward
 * to databaseError.jsp with the exception attached. Parse and argument errors keep the page and
 * attach a red message instead.
 */
import converters.ConverterBean;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.naming.NamingException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Action extends HttpServlet {

    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
        throws IOException, ServletException {

        String path = request.getServletPath();
        String destination;
        // A path that does not end in ".do" never reaches the forward and fails with a
        // ServletException.
        if (path.endsWith(".do")) {

            // Strips the leading slash and the ".do" suffix, so "/convert.do" gives substring(1,
            // 8) = "convert" and the forward goes to "convert.jsp".
            destination = path.substring(1, path.length() - 3) + ".jsp";
            HttpSession session = request.getSession();
            String value = request.getParameter("amount");
            try {

                ConverterBean convert =
                    (ConverterBean) session.getAttribute("convert");

                // A session's first request has no bean yet, so one is stored, and the assignment
                // inside the call keeps the local variable pointing at it.
                if (convert == null)
                    session.setAttribute("convert",
                                         convert = new ConverterBean());

                String countryFrom =
                    request.getParameter("countryFrom");

                String countryTo = request.getParameter("countryTo");

                // Both country codes must be present and non-empty, otherwise the bean keeps its
                // previous pair.
                if ((countryFrom != null) && (countryFrom.length() > 0) &&
                    (countryTo != null) && (countryTo.length() > 0))
                    convert.setCountries(countryFrom, countryTo);

                // An absent or empty amount leaves the bean's amount as it was, so a request that
                // only changes countries still renders.
                if ((value != null) && (value.length() > 0))
                    convert.setAmount(value);
            } catch (NamingException ex) {
                request.setAttribute("exception", ex);
                destination = "databaseError.jsp";
            } catch (SQLException ex) {
                request.setAttribute("exception", ex);
                destination = "databaseError.jsp";
            } catch (ParseException ex) {
                // The raw amount is escaped because it is echoed into HTML, and the destination
                // stays the mapped JSP.
                request.setAttribute("message",
                                     "<FONT color='red'>Invalid value for amount: "
                                     + escapeHtml(value) + "</FONT>");
            } catch (IllegalArgumentException ex) {
                request.setAttribute("message",
                                     "<FONT COLOR='red'>" + ex.getMessage() +
                                     "</FONT>");
            }

        } else
            throw new ServletException("Action servlet called with illegal path: " +
                                       path);

        RequestDispatcher dispatcher =
            request.getRequestDispatcher(destination);
        dispatcher.forward(request, response);

    }

    public void doPost(HttpServletRequest request,
                       HttpServletResponse response)
        throws IOException, ServletException {

        // POST is handled exactly like GET.
        doGet(request, response);
    }

    // Escapes user input before it is embedded in an HTML message
    private static String escapeHtml(String text) {
        // A null input yields the text "null", matching what string concatenation would produce.
        if (text == null)
            return "null";
        StringBuffer sb = new StringBuffer();
        // Only & < > " and ' are replaced and every other character is copied, so "<b>" becomes
        // "&lt;b&gt;".
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
