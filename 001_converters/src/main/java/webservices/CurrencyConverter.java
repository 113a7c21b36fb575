/*
 * Conversion method that takes a string value and declares java.text.ParseException.
 */
package webservices;

import java.rmi.RemoteException;
import java.text.ParseException;

public class CurrencyConverter {
    public Conversion convert(String value) throws RemoteException, ParseException {
        return null;
    }
}
