/*
 * Request wrapper that reports Locale.US as the request locale, whatever the client sent, and logs
 * each lookup to standard output.
 */
package filters;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * An example of a wrapper to enforce a specific locale.
 *
 * @see RequestWrapper
 */
public class LocaleWrapper extends HttpServletRequestWrapper {
    public LocaleWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
	public Locale getLocale() {
        System.out.println("getting locale");
        return Locale.US;
    }
}
