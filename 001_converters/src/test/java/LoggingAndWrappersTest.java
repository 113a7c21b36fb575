/*
 * Checks the log formatter's line layout, and checks that both request wrappers report the US
 * locale whatever the wrapped request says.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import filters.LocaleWrapper;
import filters.RequestWrapper;

public class LoggingAndWrappersTest {

    @Test
    public void basicFormatterWritesLevelAndMessage() {
        String line = new BasicFormatter().format(new LogRecord(Level.WARNING, "disk full"));
        // Only the end of the line is checked, so whatever the formatter writes before " : WARNING
        // : " can change freely.
        assertTrue(line.endsWith(" : WARNING : disk full\n"));
    }

    @Test
    public void wrappersReportUSLocale() {
        HttpServletRequest french = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {HttpServletRequest.class},
            (proxy, method, args) -> Locale.FRANCE);
        // Both wrappers answer Locale.US, so they must override getLocale rather than pass the
        // call to the French request.
        assertEquals(Locale.US, new LocaleWrapper(french).getLocale());
        assertEquals(Locale.US, new RequestWrapper(french).getLocale());
    }
}
