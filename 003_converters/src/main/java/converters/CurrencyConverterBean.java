/*
 * Stores a dollar amount as text and converts it to pounds at a fixed rate, formatting the result
 * with the UK pound symbol.
 */
package converters;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

public class CurrencyConverterBean {
	private final static double exchangeRate = 0.613;
	private Currency dollars =
			Currency.getInstance(Locale.US);
	private Currency pounds =
			Currency.getInstance(Locale.UK);
	private NumberFormat nf =
			NumberFormat.getInstance();
	private String amount;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		// The symbol is prepended to the raw stored text, which is not parsed or validated here.
		return dollars.getSymbol(Locale.US) + amount;
	}

	public String getPoundValue() {
		try {
			double newValue = nf.parse(amount).doubleValue();
			// For example, an amount of "100" becomes 61.3, which is formatted as "£61.30".
			newValue *= exchangeRate;
			// These settings stay on the shared formatter, so they carry over to later calls.
			nf.setMaximumFractionDigits(pounds.getDefaultFractionDigits());
			nf.setMinimumFractionDigits(pounds.getDefaultFractionDigits());
			return pounds.getSymbol(Locale.UK) + nf.format(newValue);
		} catch (ParseException | NullPointerException e) {
			return "Bad number format";
		}
	}
}
