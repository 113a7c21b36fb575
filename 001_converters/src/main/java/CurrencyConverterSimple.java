/*
 * Creates a new ConverterBean on each call and returns its convertAmount result. SQL and naming
 * failures are rethrown as RemoteException with the original as cause, while ParseException passes
 * through unchanged.
 */
import converters.ConverterBean;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.naming.NamingException;

/**
 * Simple wrapper around a converter bean that reports bean failures as
 * remote exceptions.
 */
public class CurrencyConverterSimple {
  
  /**
   * Convert the specified amount using the converter bean.
   */
  public String convert(String amount) throws RemoteException, ParseException {
    try {
      ConverterBean bean = new ConverterBean();
      return bean.convertAmount(amount);
    } catch (SQLException ex) {
      throw new RemoteException("Converter bean failure", ex);
    } catch (NamingException ex) {
      throw new RemoteException("Converter bean failure", ex);
    }
  }
}
