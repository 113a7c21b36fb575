/*
 * Runs against the web application that the build starts with Jetty at http://localhost:8080/axis
 * on the database CreateDB fills, with the SMTP stand-in of the README at localhost (POP3 on 3110).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import org.junit.Test;

/**
 * Each test requests a page over HTTP and checks the text it contains.
 */
public class WebAppIT {

    /**
     * The web application's root; every path below is appended to it.
     */
    static final String BASE = "http://localhost:8080/axis/";

    /**
     * Reads the whole body as UTF-8 text, so the pound sign matches. getInputStream throws for an
     * error status, so pages showing error messages must still answer with a success status.
     */
    static String get(String path) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(BASE + path).openConnection();
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void convertsThroughActionAndActionFilter() throws Exception {
        // 100 × the USD to GBP rate of 0.6813 = 68.13.
        assertTrue(get("convert.do?amount=100&countryFrom=US&countryTo=GB").contains("$100.00 = £68.13"));
        assertTrue(get("convert.jsp?amount=10&countryFrom=GB&countryTo=CA").contains("£10.00 = $23.02"));
    }

    @Test
    public void conversionErrorsShowTheMessage() throws Exception {
        // The amount "<b>" must come back escaped as "&lt;b&gt;", so user input is not sent back
        // as markup.
        assertTrue(get("convert.do?amount=%3Cb%3E").contains("Invalid value for amount: &lt;b&gt;"));
        assertTrue(get("convert.jsp?amount=abc").contains("Invalid value for amount: abc"));
        // XX has no Currency row, so ConverterBean.setCountries finds no currency and throws.
        assertTrue(get("convert.do?countryFrom=XX&countryTo=GB").contains("Unknown country code"));
        // Both countries map to USD, and no USDUSD key exists in the rates map, so setCountries
        // throws with this message.
        assertTrue(get("convert.do?countryFrom=US&countryTo=US").contains("No exchange rate from USD to USD"));
    }

    @Test
    public void convertMailSendsTheConversion() throws Exception {
        // A new address on each run gives an empty mailbox, which is why exactly one message is
        // expected below.
        String address = "to" + System.nanoTime() + "@example.com";
        assertTrue(get("ConvertMail?amount=100&email=" + address).contains("Converted value emailed to " + address));
        Store store = Session.getInstance(new Properties()).getStore("pop3");
        // Logs in to POP3 with the address as both user name and password.
        store.connect("localhost", 3110, address, address);
        Folder inbox = store.getFolder("INBOX");
        inbox.open(Folder.READ_ONLY);
        Message[] messages = inbox.getMessages();
        assertEquals(1, messages.length);
        assertEquals("Currency conversion: $100.00", messages[0].getSubject());
        // Only the start of the body is checked; the converted part after the "=" is not.
        assertTrue(((String) messages[0].getContent()).startsWith("$100.00 = "));
        store.close();
        assertTrue(get("ConvertMail?amount=100").contains("Email address not defined"));
    }

    @Test
    public void currencyConverterForm() throws Exception {
        // This servlet expects 61.50 for $100.00, a different figure from the 68.13 that
        // convert.do gives.
        assertTrue(get("CurrencyConverter?amount=100").contains("$100.00 = £61.50"));
        assertTrue(get("CurrencyConverter?amount=0").contains("Value must be greater than zero"));
        assertTrue(get("CurrencyConverter?amount=abc").contains("Invalid number format"));
        // With no amount at all, the servlet answers with its input form.
        assertTrue(get("CurrencyConverter").contains("<FORM action=\"CurrencyConverter\""));
    }

    @Test
    public void databaseServlets() throws Exception {
        String listing = get("DBSource");
        assertTrue(listing.contains("test=") && listing.contains("<TD>London</TD><TD>GB</TD>"));
        String rates = get("DataSourceRates");
        assertTrue(rates.contains("GBP to USD rate = 1.4676<BR>") && rates.contains("EUR to USD rate = 0.9166<BR>"));
        // ResponseWrapperFilter appends its text after the servlet's page, which it holds through
        // ResponseWrapper, so the page must end with it.
        assertTrue(rates.endsWith("<P>Extra text added by ResponseWrapperFilter</P></BODY></HTML>"));
    }

    @Test
    public void lastModifiedAnswersNotModified() throws Exception {
        HttpURLConnection first = (HttpURLConnection) new URL(BASE + "LastModified").openConnection();
        assertEquals(200, first.getResponseCode());
        HttpURLConnection second = (HttpURLConnection) new URL(BASE + "LastModified").openConnection();
        // Sending back the first answer's Last-Modified value as If-Modified-Since must give 304,
        // meaning the page has not changed.
        second.setRequestProperty("If-Modified-Since", first.getHeaderField("Last-Modified"));
        assertEquals(304, second.getResponseCode());
    }

    @Test
    public void pageHitsAndListenerCounter() throws Exception {
        // Captures the hit count that the page shows for /convert.do.
        Pattern hits = Pattern.compile("/convert.do=(\\d+)");
        Matcher before = hits.matcher(get("convert.do"));
        Matcher after = hits.matcher(get("convert.do"));
        assertTrue(before.find() && after.find());
        // Two requests in a row must raise the count by exactly one, so no other client may
        // request convert.do while this test runs.
        assertEquals(Integer.parseInt(before.group(1)) + 1, Integer.parseInt(after.group(1)));
        assertTrue(get("convert.do").contains("Counter: 0"));
    }

    @Test
    public void tagPageRendersTheTable() throws Exception {
        String page = get("tags.jsp");
        assertTrue(page.contains("Dollars to pounds at 0.613"));
        // 2.0 dollars × 0.613 = 1.226, which the pound format shows as £1.23.
        assertTrue(page.contains("<TR><TD>2.0</TD><TD>£1.23</TD></TR>"));
        // Counting the pieces of split minus one gives the number of rows, expected to be 11.
        assertEquals(11, page.split("<TR>").length - 1);
    }
}
