/*
 * Converts an amount between the currencies of two countries with the rates of the conversion
 * database. The constructor looks up java:comp/env/jdbc/conversion and reads the Currency table
 * (country to currency and locale) and the Exchange table (a rate for each pair of currencies)
 * once. Until setCountries is called the bean converts from US dollars to British pounds. Amounts
 * are shown in the currency format of each country's locale.
 */
package converters;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConverterBean {
    private Map<String, String> currencies = new HashMap<String, String>();
    private Map<String, Locale> locales = new HashMap<String, Locale>();
    private Map<String, Double> rates = new HashMap<String, Double>();
    private Locale from;
    private Locale to;
    private double rate;
    private double amount;

    public ConverterBean() throws NamingException, SQLException {
        Context ctx = (Context) new InitialContext().lookup("java:comp/env");
        DataSource ds = (DataSource) ctx.lookup("jdbc/conversion");
        Connection con = ds.getConnection();
        try {
            Statement s = con.createStatement();
            ResultSet rs = s.executeQuery("SELECT language, country, name FROM Currency");
            while (rs.next()) {
                currencies.put(rs.getString(2), rs.getString(3));
                locales.put(rs.getString(2), new Locale(rs.getString(1), rs.getString(2)));
            }
            rs = s.executeQuery("SELECT src, dst, rate FROM Exchange");
            while (rs.next())
                rates.put(rs.getString(1) + rs.getString(2), rs.getDouble(3));
        } finally {
            con.close();
        }
        setCountries("US", "GB");
    }

    // An unknown country or a pair without a rate throws and keeps the previous pair.
    public void setCountries(String countryFrom, String countryTo) {
        String src = currencies.get(countryFrom);
        String dst = currencies.get(countryTo);
        if ((src == null) || (dst == null))
            throw new IllegalArgumentException("Unknown country code");
        Double value = rates.get(src + dst);
        if (value == null)
            throw new IllegalArgumentException("No exchange rate from " + src + " to " + dst);
        from = locales.get(countryFrom);
        to = locales.get(countryTo);
        rate = value.doubleValue();
    }

    public void setAmount(String value) throws ParseException {
        amount = NumberFormat.getInstance().parse(value).doubleValue();
    }

    public String getAmount() {
        return NumberFormat.getCurrencyInstance(from).format(amount);
    }

    public String getConvertedAmount() {
        return NumberFormat.getCurrencyInstance(to).format(amount * rate);
    }

    public String convertAmount(String value) throws ParseException {
        setAmount(value);
        return getConvertedAmount();
    }
}
