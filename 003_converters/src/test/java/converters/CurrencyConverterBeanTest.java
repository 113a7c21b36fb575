/*
 * Checks how CurrencyConverterBean formats dollars and pounds, and that a bad or missing amount
 * gives a message rather than an exception.
 */
package converters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyConverterBeanTest {

    @Test
    public void convertsDollarsToPounds() {
        CurrencyConverterBean bean = new CurrencyConverterBean();
        bean.setAmount("100");
        // The dollar amount is shown without decimals, while the pound value below has two.
        assertEquals("$100", bean.getAmount());
        assertEquals("£61.30", bean.getPoundValue());
        bean.setAmount("abc");
        assertEquals("Bad number format", bean.getPoundValue());
        // A bean whose amount was never set gives the same message as an unparseable one.
        assertEquals("Bad number format", new CurrencyConverterBean().getPoundValue());
    }
}
