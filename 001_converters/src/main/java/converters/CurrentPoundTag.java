/*
 * Custom JSP tag that adds up the current value of every enclosing IterateOverTag, from the
 * innermost outward. It hands that sum to a CurrencyConverterBean as a string amount and prints
 * the bean's pound value, skipping its own body.
 */
package converters;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class CurrentPoundTag extends TagSupport {
    private CurrencyConverterBean bean = new CurrencyConverterBean();

    public CurrentPoundTag() {}

    @Override
	public int doStartTag() throws JspException {
		try {
            double current = 0;
            IterateOverTag iter = (IterateOverTag) findAncestorWithClass(
					this, IterateOverTag.class);
            // With no enclosing IterateOverTag the loop never runs, so the amount passed is "0.0".
            while (iter != null) {
                current += iter.getCurrent();
                iter = (IterateOverTag) findAncestorWithClass(iter,
						IterateOverTag.class);
            }

            bean.setAmount(current + "");

            pageContext.getOut().print(bean.getPoundValue());
        }
        catch (IOException ex) {
            throw new JspTagException("ConvertCellTag: " + ex);
        }
        return SKIP_BODY;
    }
}
