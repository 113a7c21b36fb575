/*
 * Remote interface with a single convert operation that takes and returns strings.
 */
package localhost;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CurrencyConverterSimple extends Remote {
    public String convert(String amount)
        throws RemoteException, ParseException;
}
