/*
 * JSP tag that prints a fixed exchange-rate constant to the page and skips its body.
 */
package converters;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class RateTag extends TagSupport {
    private static final double exchangeRate = 0.613;

    public RateTag() {}

    public int doStartTag() throws JspException {
        try {
            pageContext.getOut().print(exchangeRate);
        }
        catch (IOException ex) {
            // Write failures are rethrown as JspTagException so that the JSP container handles
            // them.
            throw new JspTagException("RateTag: " + ex);
        }
        return SKIP_BODY;
    }
}
