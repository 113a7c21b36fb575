/*
 * Conversion method that takes a string value and declares java.text.ParseException. It converts
 * through a new ConverterBean; SQL and naming failures are rethrown as RemoteException.
 */
package webservices;

import converters.ConverterBean;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.naming.NamingException;

public class CurrencyConverter {
    public Conversion convert(String value) throws RemoteException, ParseException {
        try {
            ConverterBean bean = new ConverterBean();
            Conversion conversion = new Conversion();
            conversion.setConvertedAmount(bean.convertAmount(value));
            conversion.setAmount(bean.getAmount());
            return conversion;
        } catch (SQLException ex) {
            throw new RemoteException("Converter bean failure", ex);
        } catch (NamingException ex) {
            throw new RemoteException("Converter bean failure", ex);
        }
    }
}
