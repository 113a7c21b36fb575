/*
 * Axis client service that builds CurrencyConverterSimpleSoapBindingStub proxies for
 * CurrencyConverterSimple. The no-argument getter parses the fixed endpoint address and hands it
 * to the URL-taking getter. Both getters return null on a malformed URL or an AxisFault rather
 * than throwing. getPort gives the same stub through the generic JAX-RPC lookup but wraps failures
 * in ServiceException.
 */
package localhost;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;

public class CurrencyConverterSimpleServiceLocator extends Service
    implements CurrencyConverterSimpleService {

    public CurrencyConverterSimpleServiceLocator() {
    }


    // Use to get a proxy class for CurrencyConverterSimple
    private final String CurrencyConverterSimple_address =
        "http://localhost:8080/axis/CurrencyConverterSimple.jws";
    public String getCurrencyConverterSimpleAddress() {
        return CurrencyConverterSimple_address;
    }

    public CurrencyConverterSimple getCurrencyConverterSimple()
        throws ServiceException {
        URL endpoint = null;
        try {
            endpoint = new URL(CurrencyConverterSimple_address);
        }
        catch (MalformedURLException ex) {
            // A malformed address gives null rather than a ServiceException, so callers must check
            // the result.
            return null;
        }
        return getCurrencyConverterSimple(endpoint);
    }

    public CurrencyConverterSimple getCurrencyConverterSimple(URL portAddress)
        throws ServiceException {
        try {
            // The locator itself is passed to the stub as its owning service.
            return new CurrencyConverterSimpleSoapBindingStub(portAddress,
					this);
        }
        catch (AxisFault ex) {
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
	@SuppressWarnings("unchecked")
	public Remote getPort(Class serviceEndpointInterface)
        throws ServiceException {
        try {
            // isAssignableFrom accepts CurrencyConverterSimple itself or any subinterface of it.
            if (localhost.CurrencyConverterSimple.class
					.isAssignableFrom(serviceEndpointInterface)) {
                return new CurrencyConverterSimpleSoapBindingStub(
                        new URL(CurrencyConverterSimple_address), this);
            }
        }
        catch (Throwable t) {
            // Any failure, including a malformed address, is rethrown wrapped in a
            // ServiceException.
            throw new ServiceException(t);
        }
        // Reached for an unrelated interface; for example, asking for java.rmi.Remote itself fails
        // the check above and ends here.
        throw new ServiceException(
                "There is no stub implementation for the interface:  " +
                ((serviceEndpointInterface == null) ? "null"
						: serviceEndpointInterface.getName()));
	}
}
