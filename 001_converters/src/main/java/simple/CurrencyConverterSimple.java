/*
 * Declares the remote conversion call, which takes one string value and returns one string result.
 */
package simple;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CurrencyConverterSimple extends Remote {
    public java.lang.String convert(java.lang.String value) throws RemoteException, ParseException;
}
