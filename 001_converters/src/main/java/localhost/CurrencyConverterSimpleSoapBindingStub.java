/*
 * Client stub for the CurrencyConverterSimple service. convert is sent as an RPC SOAP call to the
 * endpoint the locator gives, in the namespace by which the server finds the service, and the
 * service's string result is returned. A fault from the service, such as a bad amount, is thrown
 * as an AxisFault.
 */
package localhost;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.XMLType;

public class CurrencyConverterSimpleSoapBindingStub extends Stub
    implements CurrencyConverterSimple {

    private static final String NAMESPACE =
        "http://localhost:8080/axis/CurrencyConverterSimple.jws";

    public CurrencyConverterSimpleSoapBindingStub(URL endpointURL,
                                                  javax.xml.rpc.Service service)
        throws AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public String convert(String amount) throws RemoteException {
        try {
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            call.setOperationName(new QName(NAMESPACE, "convert"));
            call.addParameter("amount", XMLType.XSD_STRING, ParameterMode.IN);
            call.setReturnType(XMLType.XSD_STRING);
            return (String) call.invoke(new Object[] {amount});
        }
        catch (ServiceException ex) {
            throw AxisFault.makeFault(ex);
        }
    }
}
