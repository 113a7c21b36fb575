/*
 * JAX-RPC service interface that gives the endpoint address and returns CurrencyConverterSimple
 * proxies, either at the default address or at a given URL.
 */
package localhost;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface CurrencyConverterSimpleService extends Service {
    public String getCurrencyConverterSimpleAddress();

    public CurrencyConverterSimple getCurrencyConverterSimple()
        throws ServiceException;

    public CurrencyConverterSimple getCurrencyConverterSimple(URL portAddress)
        throws ServiceException;
}
