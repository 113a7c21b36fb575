/*
 * JSP tag that repeats its body for a double counter running from "from" up to "to" inclusive, in
 * steps of "step" (1.0 unless set). Nested tags read the counter through getCurrent. Because
 * doStartTag resets the counter, each use of the tag starts again at "from".
 */
package converters;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Generates the contents of the body tag given start, end and step values
 */
public class IterateOverTag extends TagSupport {
    private double from;

    public Double getFrom() {
        return new Double(from);
    }

    public void setFrom(Double from) {
        this.from = from.doubleValue();
    }

    private double to;

    public Double getTo() {
        return new Double(to);
    }

    public void setTo(Double to) {
        this.to = to.doubleValue();
    }

    private double step = 1.0;

    public Double getStep() {
        return new Double(step);
    }

    public void setStep(Double step) {
        this.step = step.doubleValue();
    }

    private double current;

    public IterateOverTag() {}

    public double getCurrent() {
        return current;
	}

	@Override
	public int doStartTag() throws JspException {
		current = from;
		// If "from" is greater than "to", the body is never evaluated.
		if (current > to)
			return SKIP_BODY;
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doAfterBody() throws JspException {
		current += step;
		// Example: from 1, to 2, step 0.5 gives bodies at 1, 1.5 and 2, and the next check sees
		// 2.5 and stops.
		if (current > to)
			return SKIP_BODY;
		return EVAL_BODY_AGAIN;
    }
}
