/*
 * Converts a dollar amount from the "amount" request parameter into pounds at a rate kept in the
 * HTTP session, then forwards to a JSP for display. doGet seeds the session rate on first use,
 * parses and checks the amount when one is given, and leaves either a "result" string or an
 * "error" message as a request attribute before forwarding. format renders each value with its
 * currency's default number of fraction digits.
 */
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Simple demonstration of using a servlet in combination with a JSP page.
 */
public class CurrencyConverter extends HttpServlet {
    
    /**
     * Format the specified quantity according to the number format for this
     * currency within the default Locale.
     */
    private String
    format(Currency currency, double value) {
        // The default-locale number format is pinned to exactly the currency's fraction digits, so
        // for US dollars (2 digits) in a US locale, 1234.5 becomes "1,234.50".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        nf.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        return (nf.format(value));
    }

    public void
    doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Conversion rate is stored in session scope
        HttpSession session = request.getSession();
        if (session.getAttribute("rate") == null) {
            // The rate is stored as a String, which is why it is parsed again below; it is set
            // only when absent, so a rate already in the session is kept.
            session.setAttribute("rate", "0.615");
        }
        // Extract the currencies for the desired countries
        Currency dollars = Currency.getInstance(Locale.US);
        Currency pounds = Currency.getInstance(Locale.UK);
        // Without an amount, as on the first visit, the form is shown alone.
        if (request.getParameter("amount") == null) {
            request.getRequestDispatcher("/currency-form.jsp").forward(request, response);
            return;
        }
        // Convert to pounds using the current session exchange rate
        try {
            // Text such as "abc" throws NumberFormatException, which the catch below turns into
            // the error attribute.
            double oldValue = Double.parseDouble(request.getParameter("amount"));
            // Zero and negative amounts are rejected.
            if (oldValue <= 0) {
                request.setAttribute("error", "Value must be greater than zero");
            } 
            else {
                double exchangeRate = Double.parseDouble((String)session.getAttribute("rate"));
                // With the seeded rate, 100 × 0.615 = 61.5, so the result reads "$100.00 =
                // £61.50".
                double newValue = oldValue * exchangeRate;
                String result = dollars.getSymbol(Locale.US) +
                        format(dollars, oldValue) + " = " +
                        pounds.getSymbol(Locale.UK) +
                        format(pounds, newValue);
                request.setAttribute("result", result);
            }
        } catch (NumberFormatException e) {
            request.setAttribute("error", "Invalid number format");
        }
        // Forward control to JSP page for rendering
        RequestDispatcher rd = request.getRequestDispatcher("/currency-form.jsp");
        // The forward happens on every path, so the JSP sees a result, an error, or neither.
        rd.forward(request, response);
    } 
}
