/*
 * A mutable value holding a year, month and day, with equality and hash over all three fields. The
 * fields are public and can change, which also changes the hash, so an instance should not be
 * changed while it is a key in a hash set or map.
 */
package app.profile2;

import text.StringUtils;

public final class DateProperties {
    public int day;
    public int month;
    public int year;

    /**
     * The constructor takes year, month and day in that order, although the fields are declared
     * day first.
     */
    public DateProperties(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateProperties)) {
            return false;
        }
        DateProperties dateProperties = (DateProperties) obj;
        return this.year == dateProperties.year && this.month == dateProperties.month && this.day == dateProperties.day;
    }

    public int hashCode() {
        // For example, 2020, 5, 14 gives ((2020*31)+5)*31+14 = 1941389.
        return (((this.year * 31) + this.month) * 31) + this.day;
    }

    public String toString() {
        int year = this.year;
        int month = this.month;
        int day = this.day;
        // The labels say yearValue, monthValue and dayValue, while the fields are named year,
        // month and day.
        StringBuilder builder = StringUtils.buildWithTwoInts(year, month, "DateProperties(yearValue=", ", monthValue=", ", dayValue=");
        return builder.append(day).append(")").toString();
    }
}
