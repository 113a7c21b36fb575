/*
 * Servlet filter that updates a per-session ConverterBean from request parameters before passing
 * the request on. On the first request of a session it creates the bean under the session
 * attribute "convert". It then sets the countries when both are given, and the amount when one is
 * given. Naming and SQL failures forward to databaseError.jsp and end the request there. Parse
 * and argument failures are reported through a red HTML "message" request attribute, and the
 * request continues down the chain.
 */
package filters;

import converters.ConverterBean;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ActionFilter implements Filter {

    public void init(FilterConfig filterConfig) throws ServletException {}

    public void destroy() {}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws ServletException, IOException {
		// Non-HTTP requests have no session, so they pass through untouched.
		if (!(request instanceof HttpServletRequest)) {
			chain.doFilter(request, response);
			return;
		}

		HttpServletRequest httpReq = (HttpServletRequest) request;
        // getSession() creates a session when none exists, so the bean below always has somewhere
        // to be stored.
        HttpSession session = httpReq.getSession();
        // The amount is read before the try so that the ParseException handler can show it back to
        // the user.
        String amount = request.getParameter("amount");

		try {
			ConverterBean convert = (ConverterBean) session
					.getAttribute("convert");
			if (convert == null) {
				session.setAttribute("convert", convert = new ConverterBean());
			}

			String from = request.getParameter("countryFrom");
			String to = request.getParameter("countryTo");
			// The countries are set only as a pair, so a request with just one of the two fields
			// filled in leaves them unchanged.
			if ((from != null) && (from.length() > 0) && (to != null)
					&& (to.length() > 0)) {
				convert.setCountries(from, to);
            }
            if ((amount != null) && (amount.length() > 0)) {
                convert.setAmount(amount);
            }
        }
        catch (NamingException ex) {
            request.setAttribute("exception", ex);
			request.getRequestDispatcher("databaseError.jsp")
                    .forward(request, response);
            return;
        }
        catch (SQLException ex) {
            request.setAttribute("exception", ex);
			request.getRequestDispatcher("databaseError.jsp")
                    .forward(request, response);
            return;
        }
        catch (ParseException ex) {
            // String.valueOf turns a null amount into the text "null", so escapeHtml never
            // receives null; the value is escaped because it comes straight from the request.
            request.setAttribute("message",
                    "<FONT color='red'>Invalid value for amount: "
                    + escapeHtml(String.valueOf(amount)) +
					"</FONT>");
		}
		catch (IllegalArgumentException ex) {
			// The text shown is the exception's own message.
			request.setAttribute("message", "<FONT COLOR='red'>"
					+ ex.getMessage() + "</FONT>");
        }
        chain.doFilter(httpReq, response);
    }

    // Escapes user input before it is embedded in HTML markup
    private static String escapeHtml(String text) {
        // Example: a<b&c becomes a&lt;b&amp;c; any character other than the five listed is copied
        // as is.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
