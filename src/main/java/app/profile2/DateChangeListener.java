/*
 * Copies each date picked in a DatePicker into a shared mutable DateProperties, so whoever holds
 * that object sees the latest pick.
 */
package app.profile2;

import android.widget.DatePicker;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final DateProperties dates;

    public DateChangeListener(DateProperties dates) {
        this.dates = dates;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateProperties dateProperties = this.dates;
        dateProperties.year = year;
        // DatePicker gives months from zero, so January is stored as 0.
        dateProperties.month = month;
        dateProperties.day = dayOfMonth;
    }
}
