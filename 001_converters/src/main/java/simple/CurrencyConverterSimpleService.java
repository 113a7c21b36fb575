/*
 * Service contract that reports the conversion port's address. It also supplies client ports,
 * either at that address or at a caller-given URL.
 */
package simple;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface CurrencyConverterSimpleService extends Service {
    public java.lang.String getCurrencyConverterSimpleAddress();

    public CurrencyConverterSimple getCurrencyConverterSimple() throws ServiceException;

    public CurrencyConverterSimple getCurrencyConverterSimple(java.net.URL portAddress) throws ServiceException;
}
