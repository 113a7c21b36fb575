/*
 * Calls the Axis services of the running web application through the client stubs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.Test;

import webservices.Conversion;

/**
 * Needs the web application running with its Axis services; each test goes over SOAP on HTTP and
 * fails if no server answers.
 */
public class AxisIT {

    @Test
    public void convertsThroughBothLocators() throws Exception {
        // The service converts US dollars to pounds at the stored USD to GBP rate of 0.6813, so
        // "100" gives 68.13, shown as "£68.13".
        assertEquals("£68.13", new localhost.CurrencyConverterSimpleServiceLocator()
                     .getCurrencyConverterSimple().convert("100"));
        // The simple stub inherits the localhost stub's call, so it reaches the same service: 10 ×
        // 0.6813 = 6.813, which the pound currency format rounds to "£6.81".
        assertEquals("£6.81", new simple.CurrencyConverterSimpleServiceLocator()
                     .getCurrencyConverterSimple().convert("10"));
    }

    @Test
    public void badAmountIsTheServiceFault() throws Exception {
        try {
            // The service's parse failure comes back as a fault, which the stub throws as an
            // AxisFault, a RemoteException.
            new localhost.CurrencyConverterSimpleServiceLocator().getCurrencyConverterSimple().convert("abc");
            // Reached only if the bad amount was accepted.
            fail();
        } catch (RemoteException ex) {
            // NumberFormat.parse reports a bad number with the text "Unparseable number", and the
            // fault keeps that message.
            assertTrue(ex.getMessage().contains("Unparseable number"));
        }
    }

    @Test
    public void currencyConverterAnswersWithConversion() throws Exception {
        // Builds the call by hand rather than through a stub, because the CurrencyConverter
        // service returns a Conversion bean instead of a string.
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress("http://localhost:8080/axis/services/CurrencyConverter");
        call.setOperationName("convert");
        // Without this mapping for the urn:webservices Conversion type, the response could not be
        // turned back into a Conversion object.
        QName type = new QName("urn:webservices", "Conversion");
        call.registerTypeMapping(Conversion.class, type, new BeanSerializerFactory(Conversion.class, type),
                                 new BeanDeserializerFactory(Conversion.class, type));
        Conversion conversion = (Conversion) call.invoke(new Object[] {"100"});
        assertEquals("$100.00", conversion.getAmount());
        assertEquals("£68.13", conversion.getConvertedAmount());
    }
}
