/*
 * Formats each log record as one line: the time of formatting (not the record's own time), the
 * level and the message.
 */
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class BasicFormatter extends Formatter {

    public String format(LogRecord record) {
        StringBuffer sb = new StringBuffer();
        sb.append(new Date() + " : ");
        sb.append(record.getLevel().toString() + " : ");
        sb.append(record.getMessage() + "\n");
        return sb.toString();
    }
}
