/*
 * Writes the loop value of the nearest enclosing IterateOverTag to the page and skips its own
 * body.
 */
package converters;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Prints the current value of the enclosing IterateOverTag.
 */
public class CurrentTag extends TagSupport {

    public CurrentTag() {}

    @Override
	public int doStartTag() throws JspException {
		try {
			// The tag must sit inside an IterateOverTag, because the value is read from the
			// ancestor found here without a null check.
			IterateOverTag iter = (IterateOverTag) findAncestorWithClass(this,
					IterateOverTag.class);

			pageContext.getOut().print(iter.getCurrent());
        }
        catch (IOException ex) {
            throw new JspTagException("CurrentTag: " + ex);
        }
        return SKIP_BODY;
    }
}
