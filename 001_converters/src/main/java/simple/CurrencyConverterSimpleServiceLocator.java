/*
 * Builds SOAP binding stubs that act as CurrencyConverterSimple clients. The no-argument getter
 * turns the fixed address into a URL and delegates to the URL-taking getter, which constructs the
 * stub. getPort builds the same stub when the requested interface is CurrencyConverterSimple or a
 * subtype of it.
 */
package simple;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

public class CurrencyConverterSimpleServiceLocator extends Service implements CurrencyConverterSimpleService {

    public CurrencyConverterSimpleServiceLocator() {
    }

    // Endpoint address of the CurrencyConverterSimple port
    private final java.lang.String CurrencyConverterSimple_address = "http://localhost:8080/axis/CurrencyConverterSimple.jws";

    public java.lang.String getCurrencyConverterSimpleAddress() {
        return CurrencyConverterSimple_address;
    }

    public CurrencyConverterSimple getCurrencyConverterSimple() throws ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(CurrencyConverterSimple_address);
        } catch (java.net.MalformedURLException e) {
            // A malformed address yields null rather than an exception, so callers must check for
            // null.
            return null;
        }
        return getCurrencyConverterSimple(endpoint);
    }

    public CurrencyConverterSimple getCurrencyConverterSimple(URL endpoint) throws ServiceException {
        try {
            return new CurrencyConverterSimpleSoapBindingStub(endpoint, this);
        } catch (org.apache.axis.AxisFault e) {
            // A failure to construct the stub is likewise reported as null.
            return null;
        }
    }

    public Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (CurrencyConverterSimple.class.isAssignableFrom(serviceEndpointInterface)) {
                return new CurrencyConverterSimpleSoapBindingStub(new java.net.URL(CurrencyConverterSimple_address), this);
            }
        }
        catch (Throwable t) {
            // Unlike the getters, getPort wraps any failure in a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // This is reached when the requested interface is not CurrencyConverterSimple or a
        // subtype.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }
}
