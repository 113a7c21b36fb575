/*
 * Emails the result of a currency conversion to an address taken from the request, then forwards
 * to converted.jsp. It reuses or creates the session's "convert" ConverterBean and sets the
 * requested amount. It builds a plain-text "amount = converted" body and sends it through a mail
 * Session found by JNDI. Naming, SQL, addressing and transport failures forward to
 * databaseError.jsp with the exception attached. A bad amount or a missing address stays on
 * converted.jsp with a red message. When no amount is given nothing is sent.
 */
import converters.ConverterBean;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ConvertMail extends HttpServlet {

    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
        throws IOException, ServletException {

        // Default target, kept on success and on the errors that only set a message.
        String destination = "converted.jsp";
        HttpSession session = request.getSession();

        String value = request.getParameter("amount");
        String address = request.getParameter("email");
        try {

            ConverterBean convert =
                (ConverterBean) session.getAttribute("convert");

            if (convert == null)
                session.setAttribute("convert",
                                     convert = new ConverterBean());

            // An empty or absent amount skips the whole block, so the page shows no message and no
            // mail goes out.
            if ((value != null) && (value.length() > 0)) {
                // The address is checked before setAmount, so a request without an email leaves
                // the bean's amount unchanged.
                if ((address == null) || (address.length() == 0))
                    throw new IllegalArgumentException("Email address not defined");

                convert.setAmount(value);

                // The leading "" forces string concatenation of the two bean values joined by " =
                // ".
                String convertedValue = "" + convert.getAmount() + " = " +
                    convert.getConvertedAmount();

                // Looks up "mail/session" under the component's "java:comp/env" context, and a
                // missing binding raises NamingException.
                Context initCtx = new InitialContext();
                Context ctx = (Context) initCtx.lookup("java:comp/env");
                Session mailSession =
                    (Session) ctx.lookup("mail/session");
                Message msg = new MimeMessage(mailSession);
                msg.setFrom(new InternetAddress("currencyConverter"));
                // A malformed recipient makes this constructor throw AddressException.
                InternetAddress[] recipients =
                    {new InternetAddress(address)};
                msg.setRecipients(Message.RecipientType.TO, recipients);
                msg.setSubject("Currency conversion: " +
                    convert.getAmount());
                msg.setContent(convertedValue, "text/plain");

                // Sends synchronously, and any delivery failure surfaces as MessagingException.
                Transport.send(msg);

                // The address is escaped because it comes from the request and is echoed into
                // HTML.
                request.setAttribute("message",
                                     "<H2>Converted value emailed to " +
                                     escapeHtml(address) + "</H2>");
            }
        } catch (NamingException ex) {
            request.setAttribute("exception", ex);
            destination = "databaseError.jsp";
        } catch (SQLException ex) {
            request.setAttribute("exception", ex);
            destination = "databaseError.jsp";
        } catch (AddressException ex) {
            request.setAttribute("exception", ex);
            destination = "databaseError.jsp";
        } catch (MessagingException ex) {
            request.setAttribute("exception", ex);
            destination = "databaseError.jsp";
        } catch (ParseException ex) {
            request.setAttribute("message",
                                 "<FONT color='red'>Invalid value for amount: " +
                                 escapeHtml(value) + "</FONT>");
        } catch (IllegalArgumentException ex) {
            // Also reached for a missing address, which shows "Email address not defined" in red.
            request.setAttribute("message",
                                 "<FONT COLOR='red'>" + ex.getMessage() +
                                 "</FONT>");
        }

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
        // A null input yields "null", and only & < > " and ' are replaced; for example "a&b"
        // becomes "a&amp;b".
        if (text == null)
            return "null";
        StringBuffer sb = new StringBuffer();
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
