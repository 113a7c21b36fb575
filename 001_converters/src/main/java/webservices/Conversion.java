/*
 * Result of the CurrencyConverter web service: the amount given and what it comes to, both as
 * formatted text. It is a plain bean so that Axis can serialize it.
 */
package webservices;

public class Conversion {
    private String amount;
    private String convertedAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConvertedAmount() {
        return convertedAmount;
    }

    public void setConvertedAmount(String convertedAmount) {
        this.convertedAmount = convertedAmount;
    }
}
