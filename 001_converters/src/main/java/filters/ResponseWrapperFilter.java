/*
 * Filter that captures the downstream output in a ResponseWrapper and then writes it through the
 * real response's writer. In place of the first closing body tag it finds, it inserts a paragraph
 * of extra text followed by closing body and html tags.
 */
package filters;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Appends text to the body of a servlet's response.
 */
public class ResponseWrapperFilter implements Filter {

    public void init(FilterConfig filterConfig)  throws ServletException {}

    public void destroy() {}

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws ServletException, IOException {
        // The real response's writer is obtained before wrapping, and the captured body is written
        // to it after the chain returns.
        PrintWriter out = response.getWriter();
        HttpServletResponseWrapper wrapper = new ResponseWrapper(
                (HttpServletResponse) response);
        chain.doFilter(request, wrapper);

		// The captured text is read from the wrapper's toString.
		String body = wrapper.toString();
		// The search ignores case. A match at position 0, or no match at all, writes the body
		// unchanged; otherwise anything after the closing body tag is dropped.
		int endpos = body.toLowerCase().indexOf("</body>");
		if (endpos > 0) {
			out.write(body.substring(0, endpos));
			out
					.write("<P>Extra text added by ResponseWrapperFilter</P>");
			out.write("</BODY></HTML>");
        }
        else {
            out.write(body);
        }
		out.close();
	}
}
