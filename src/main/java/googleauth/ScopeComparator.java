/*
 * Comparator that orders Scope objects by their b strings using String.compareTo. Both kinds
 * compare in the same way, and BY_SCOPE is a shared kind-0 instance.
 */
package googleauth;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {

    public static final ScopeComparator BY_SCOPE = new ScopeComparator(0);

    public final int kind;

    public ScopeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (kind) {
            case 0:
                String s = ((Scope) o).b;
                String s2 = ((Scope) o2).b;
                // The order is lexicographic by UTF-16 code unit, so "Z" sorts before "a". A null
                // b on the first Scope throws NullPointerException.
                return s.compareTo(s2);
            default:
                String s3 = ((Scope) o).b;
                String s4 = ((Scope) o2).b;
                return s3.compareTo(s4);
        }
    }
}
