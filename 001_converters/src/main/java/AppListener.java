/*
 * Puts an Integer counter of 0 into the application context when the web application starts, and
 * logs its final value and removes it when the application stops.
 */
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;

public class AppListener extends HttpServlet
    implements ServletContextListener {

    private ServletContext context = null;

    public void contextInitialized(ServletContextEvent event) {
        context = event.getServletContext();
        context.setAttribute("Counter", new Integer(0));
    }

    public void contextDestroyed(ServletContextEvent event) {
        // The context is taken again from the event rather than relying on the stored field.
        context = event.getServletContext();
        context.log(String.valueOf(context.getAttribute("Counter")));
        context.removeAttribute("Counter");
    }
}
