/*
 * Declares an empty Axis fault type called ParseException for the converters package.
 */
package converters;

import org.apache.axis.AxisFault;

public class ParseException extends AxisFault {}
