package app.time;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {

    public final Context context;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;

    public TimeFormatter(Context context) {
        this.context = context;
        // Locale is fixed to en-IN, so month names and the AM/PM marker do not follow the device
        // language.
        Locale locale = new Locale("en", "IN");
        // A 12-hour clock: 13:05 becomes "01:05 PM".
        this.timeFormat = new SimpleDateFormat("hh:mm a", locale);
        // Full month name: "05 March 2024" style, day padded to two digits.
        this.dateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);
    }

    /** A live blog update's label in the feed card: its time of day ("01:05 PM"). */
    public final String formatRelative(java.util.Date date) {
        return timeFormat.format(date);
    }

    /** A moment as its time of day (timeFormat) and its date (dateFormat), for the live blog updates. */
    public final time.RelativeFormattedTime formatRelativeTime(java.util.Date date) {
        return new time.RelativeFormattedTime(timeFormat.format(date), dateFormat.format(date));
    }
}
