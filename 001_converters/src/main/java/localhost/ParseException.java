/*
 * Empty Axis fault type that CurrencyConverterSimple.convert declares it may throw.
 */
package localhost;

import org.apache.axis.AxisFault;

public class ParseException extends AxisFault {}
