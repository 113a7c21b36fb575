/*
 * Client stub for the CurrencyConverterSimple service as the simple package declares it; the SOAP
 * call is the same as localhost's stub makes.
 */
package simple;

import java.net.URL;

import org.apache.axis.AxisFault;

public class CurrencyConverterSimpleSoapBindingStub
    extends localhost.CurrencyConverterSimpleSoapBindingStub
    implements CurrencyConverterSimple {

    public CurrencyConverterSimpleSoapBindingStub(URL endpointURL,
                                                  javax.xml.rpc.Service service)
        throws AxisFault {
        super(endpointURL, service);
    }
}
