/*
 * Orders Long values by numeric value; INSTANCE is a shared stateless instance.
 */
package app.analytics6;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    public static final LongComparator INSTANCE = new LongComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Long left = (Long) first;
        Long right = (Long) second;
        // Long.compare cannot overflow as subtraction can; for example, Long.MIN_VALUE minus 1
        // wraps to a positive number. A null argument throws NullPointerException on unboxing.
        return Long.compare(left.longValue(), right.longValue());
    }
}
