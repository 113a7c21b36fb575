/*
 * Tests two servlet filters outside a container, using JDK dynamic proxies for the servlet
 * interfaces. One test checks that ActionFilter forwards to the error page and stops the chain.
 * The other drives PageHitCountFilter from eight threads and checks that no hit is lost.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import filters.ActionFilter;
import filters.PageHitCountFilter;

public class FiltersTest {

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(FiltersTest.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Test
    public void actionFilterEndsTheRequestAtTheDatabaseErrorPage() throws Exception {
        // Outside the container there is no naming context, so the bean cannot be set up.
        String[] forwarded = new String[1];
        // A dispatcher whose forward does nothing, so the test only sees which path the filter
        // asked for.
        RequestDispatcher dispatcher = proxy(RequestDispatcher.class, (p, m, a) -> null);
        HttpSession session = proxy(HttpSession.class, (p, m, a) -> null);
        HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getSession": return session;
                // Records the path the filter forwards to, so the assertion can check the error
                // page.
                case "getRequestDispatcher": forwarded[0] = (String) a[0]; return dispatcher;
                default: return null;
            }
        });
        // Stays false unless the filter passes the request on down the chain.
        boolean[] chained = {false};
        // A null response is enough here, since the filter is expected to stop before writing
        // anything.
        new ActionFilter().doFilter(request, null, (req, res) -> chained[0] = true);
        assertEquals("databaseError.jsp", forwarded[0]);
        assertFalse(chained[0]);
    }

    @Test
    public void pageHitCountFilterCountsConcurrentRequests() throws Exception {
        Map<Object, Object> attributes = new ConcurrentHashMap<>();
        // The context is backed by a concurrent map. setAttribute stores the value, and every
        // other call is answered by looking up its first argument, as getAttribute does.
        ServletContext context = proxy(ServletContext.class, (p, m, a) ->
            m.getName().equals("setAttribute") ? attributes.put(a[0], a[1]) : attributes.get(a[0]));
        PageHitCountFilter filter = new PageHitCountFilter();
        // Answers every FilterConfig call with the context, so init gets it from
        // getServletContext.
        filter.init(proxy(FilterConfig.class, (p, m, a) -> context));
        // Every request method returns "/convert.do", so each hit counts against that one path.
        HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> "/convert.do");
        Callable<Void> hits = () -> {
            for (int i = 0; i < 5000; i++) {
                filter.doFilter(request, null, (req, res) -> {});
            }
            return null;
        };
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // invokeAll runs eight copies of the task and waits for all of them. get rethrows any
        // failure from a task.
        for (Future<Void> done : pool.invokeAll(Collections.nCopies(8, hits))) {
            done.get();
        }
        pool.shutdown();
        // 8 threads × 5000 hits = 40000. The count must be an Integer equal to 40000, so a lost
        // update or a count of another type fails.
        assertEquals(40000, ((Map<?, ?>) attributes.get("hitCounts")).get("/convert.do"));
    }
}
