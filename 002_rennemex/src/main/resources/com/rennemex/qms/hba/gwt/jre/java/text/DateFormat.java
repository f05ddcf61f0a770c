/*
 * GWT emulation (super-source of the module com.rennemex.qms.hba.gwt.Main) of the part of
 * java.text.DateFormat the client uses: getDateTimeInstance(style, style).format(Date), done with
 * GWT's DateTimeFormat. Only the GWT compiler reads this file.
 */
package java.text;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.DateTimeFormat.PredefinedFormat;

import java.util.Date;

public class DateFormat {

    /**
     * Same values as the JRE constants, so calls written against the JRE keep their meaning.
     */
    public static final int FULL = 0;
    public static final int LONG = 1;
    public static final int MEDIUM = 2;
    public static final int SHORT = 3;
    public static final int DEFAULT = MEDIUM;

    private final DateTimeFormat format;

    private DateFormat(DateTimeFormat format) {
        this.format = format;
    }

    public static DateFormat getDateTimeInstance() {
        return getDateTimeInstance(DEFAULT, DEFAULT);
    }

    /**
     * Each predefined GWT format fixes date and time together, so dateStyle alone picks one.
     * MEDIUM and any unknown value give DATE_TIME_MEDIUM.
     */
    public static DateFormat getDateTimeInstance(int dateStyle, int timeStyle) {
        PredefinedFormat predefined;
        switch (dateStyle) {
        case FULL:
            predefined = PredefinedFormat.DATE_TIME_FULL;
            break;
        case LONG:
            predefined = PredefinedFormat.DATE_TIME_LONG;
            break;
        case SHORT:
            predefined = PredefinedFormat.DATE_TIME_SHORT;
            break;
        default:
            predefined = PredefinedFormat.DATE_TIME_MEDIUM;
            break;
        }
        return new DateFormat(DateTimeFormat.getFormat(predefined));
    }

    public final String format(Date date) {
        return format.format(date);
    }
}
