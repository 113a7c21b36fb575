/*
 * Request wrapper whose getLocale always answers Locale.US, so later code sees that locale
 * whatever the client asked for; unlike LocaleWrapper, it logs nothing.
 */
package filters;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * An example of a wrapper to enforce a specific locale.
 *
 * @see LocaleWrapper
 */
public class RequestWrapper extends HttpServletRequestWrapper {
    public RequestWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
	public Locale getLocale() {
        return Locale.US;
    }
}
