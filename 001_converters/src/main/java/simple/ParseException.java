/*
 * Fault type that the remote conversion call declares; it adds nothing to AxisFault.
 */
package simple;

import org.apache.axis.AxisFault;

public class ParseException extends AxisFault{
}
