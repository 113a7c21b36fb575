/*
 * Filter that keeps a request count for each servlet path in a HashMap stored as a servlet context
 * attribute, then passes every request on. The context comes from the config saved by init. After
 * destroy clears that config, doFilter throws ServletException.
 */
package filters;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Counts how many times each servlet path has been requested.
 * The hit counts are accessible to servlets and JSP pages through
 * the context attribute "hitCounts".
 */
public class PageHitCountFilter implements Filter {
	private FilterConfig filterConfig = null;

	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
	}

	public void destroy() {
		filterConfig = null;
	}

	@SuppressWarnings("unchecked")
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws ServletException, IOException {
		if (filterConfig == null) {
			throw new ServletException();
		}
		ServletContext context = filterConfig.getServletContext();
		// Non-HTTP requests are passed on without being counted.
		if (request instanceof HttpServletRequest) {
			HttpServletRequest httpReq = (HttpServletRequest) request;

            // The context lock makes each read, increment and store of a count one step for
            // concurrent requests.
            synchronized (context) {
                HashMap hitCountMap = (HashMap) context.getAttribute("hitCounts");
                // The first request in the application creates the map, and every later request
                // reuses the same map object.
                if (hitCountMap == null) {
					context.setAttribute("hitCounts",
							(hitCountMap = new HashMap()));
                }

                // Counts are keyed by servlet path, so two paths such as /a and /b count
                // separately even when one servlet serves both.
                String servletPath = httpReq.getServletPath();
				Integer hits = (Integer) hitCountMap.get(servletPath);
                // The first hit on a path starts at 1; each later hit replaces the Integer with
                // one greater, so 4 becomes 5.
                if (hits == null) {
                    hits = new Integer(1);
                }
                else {
                    hits = new Integer(hits.intValue() + 1);
                }
                hitCountMap.put(servletPath, hits);
                // The map is stored again under the same name, although it was already updated
                // in place.
                context.setAttribute("hitCounts", hitCountMap);
            }
        }
        chain.doFilter(request, response);
    }
}
