/*
 * Provides thirty shared readers, one per kind from 0 to 29. Their getValue picks a branch by
 * kind, calls get() on one static object, then reads a value from a paired static holder and
 * returns it boxed. Results come in four types: Long for kinds 0, 1 and 4; Integer for 2, 3, 6,
 * 15, 23 and 28; String for 5, 7 to 12, 14 and 24; and Boolean for the other twelve kinds. The
 * class keeps no copy of any value it returns.
 */
package app.analytics6;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.E4;
import com.google.android.gms.internal.measurement.G4_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.J4_2;
import com.google.android.gms.internal.measurement.K4_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.x3_2;

import java.util.List;

/**
 * Instances differ only by kind; callers use the FLAG_n constants, though the public constructor
 * accepts any int.
 */
public final class FlagSupplier implements ReferralState {
    /**
     * FLAG_n is built with kind n, so the constant's name gives the switch case it reaches;
     * FLAG_29 lands in the default branch.
     */
    public static final FlagSupplier FLAG_0 = new FlagSupplier(0);
    public static final FlagSupplier FLAG_1 = new FlagSupplier(1);
    public static final FlagSupplier FLAG_2 = new FlagSupplier(2);
    public static final FlagSupplier FLAG_3 = new FlagSupplier(3);
    public static final FlagSupplier FLAG_4 = new FlagSupplier(4);
    public static final FlagSupplier FLAG_5 = new FlagSupplier(5);
    public static final FlagSupplier FLAG_6 = new FlagSupplier(6);
    public static final FlagSupplier FLAG_7 = new FlagSupplier(7);
    public static final FlagSupplier FLAG_8 = new FlagSupplier(8);
    public static final FlagSupplier FLAG_9 = new FlagSupplier(9);
    public static final FlagSupplier FLAG_10 = new FlagSupplier(10);
    public static final FlagSupplier FLAG_11 = new FlagSupplier(11);
    public static final FlagSupplier FLAG_12 = new FlagSupplier(12);
    public static final FlagSupplier FLAG_13 = new FlagSupplier(13);
    public static final FlagSupplier FLAG_14 = new FlagSupplier(14);
    public static final FlagSupplier FLAG_15 = new FlagSupplier(15);
    public static final FlagSupplier FLAG_16 = new FlagSupplier(16);
    public static final FlagSupplier FLAG_17 = new FlagSupplier(17);
    public static final FlagSupplier FLAG_18 = new FlagSupplier(18);
    public static final FlagSupplier FLAG_19 = new FlagSupplier(19);
    public static final FlagSupplier FLAG_20 = new FlagSupplier(20);
    public static final FlagSupplier FLAG_21 = new FlagSupplier(21);
    public static final FlagSupplier FLAG_22 = new FlagSupplier(22);
    public static final FlagSupplier FLAG_23 = new FlagSupplier(23);
    public static final FlagSupplier FLAG_24 = new FlagSupplier(24);
    public static final FlagSupplier FLAG_25 = new FlagSupplier(25);
    public static final FlagSupplier FLAG_26 = new FlagSupplier(26);
    public static final FlagSupplier FLAG_27 = new FlagSupplier(27);
    public static final FlagSupplier FLAG_28 = new FlagSupplier(28);
    public static final FlagSupplier FLAG_29 = new FlagSupplier(29);
    /**
     * Selects the branch in getValue; it is fixed at construction and never checked against the
     * range 0 to 29.
     */
    public final int kind;

    /**
     * Any int is accepted; a kind outside 0 to 28 behaves like kind 29, because the switch sends
     * it to default.
     */
    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * In every branch, get() on the first static object runs before the second holder is read. The
     * cast that follows checks the type, so a holder value of the wrong type raises
     * ClassCastException here rather than at the caller.
     */
    @Override
    public final Object getValue() {
        // Each case first reads BookmarkViewModel.FLAGS so that the flag list is initialized.
        switch (this.kind) {
            case 0: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                Long value = (Long) g3_2.d.a();
                // getClass() acts as an explicit null check: a null Long throws
                // NullPointerException here instead of being returned. Kinds 1 and 4 use the same
                // pattern.
                value.getClass();
                return value;
            }
            case 1: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                Long value = (Long) g3_2.B.a();
                value.getClass();
                return value;
            }
            case 2: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                // The Long is narrowed to int by keeping its low 32 bits, so 4294967297L gives 1
                // and 2147483648L gives -2147483648. A null Long throws NullPointerException on
                // unboxing. Kinds 3, 6, 15, 23 and 28 convert the same way.
                return Integer.valueOf((int) ((Long) g3_2.c.a()).longValue());
            }
            case 3: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return Integer.valueOf((int) ((Long) g3_2.o.a()).longValue());
            }
            case 4: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                Long value = (Long) g3_2.C.a();
                value.getClass();
                return value;
            }
            case 5: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                // The String kinds (this one, 7 to 12, 14 and 24) have no null check, so a null
                // from the holder is returned unchanged.
                return (String) g3_2.A.a();
            }
            case 6: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return Integer.valueOf((int) ((Long) g3_2.M.a()).longValue());
            }
            case 7: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.y.a();
            }
            case 8: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.x.a();
            }
            case 9: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.U.a();
            }
            case 10: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.s.a();
            }
            case 11: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.h.a();
            }
            case 12: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.f.a();
            }
            case 13: {
                List flags = BookmarkViewModel.FLAGS;
                // Unlike kinds 0 to 12, this branch calls get() on a4_2.b and reads from c4_2, so
                // it depends on a different pair of static objects.
                a4_2.b.get();
                Boolean flag = (Boolean) c4_2.a.a();
                // Boolean kinds use the same getClass() null check as the Long kinds, so a Boolean
                // kind never returns null.
                flag.getClass();
                return flag;
            }
            case 14: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.z.a();
            }
            case 15: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return Integer.valueOf((int) ((Long) g3_2.I.a()).longValue());
            }
            case 16: {
                List flags = BookmarkViewModel.FLAGS;
                // Kinds 16, 17 and 18 share the B3_2 and D3_2 pair and differ only in which D3_2
                // field is read.
                B3_2.b.get();
                Boolean flag = (Boolean) D3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 17: {
                List flags = BookmarkViewModel.FLAGS;
                B3_2.b.get();
                Boolean flag = (Boolean) D3_2.c.a();
                flag.getClass();
                return flag;
            }
            case 18: {
                List flags = BookmarkViewModel.FLAGS;
                B3_2.b.get();
                Boolean flag = (Boolean) D3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 19: {
                List flags = BookmarkViewModel.FLAGS;
                // Kinds 19 to 22 each use a pair of static objects that no other kind uses.
                E4.b.get();
                Boolean flag = (Boolean) G4_2.a.a();
                flag.getClass();
                return flag;
            }
            case 20: {
                List flags = BookmarkViewModel.FLAGS;
                U3_2.b.get();
                Boolean flag = (Boolean) W3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 21: {
                List flags = BookmarkViewModel.FLAGS;
                H3_2.b.get();
                Boolean flag = (Boolean) J3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 22: {
                List flags = BookmarkViewModel.FLAGS;
                J4_2.b.get();
                Boolean flag = (Boolean) K4_2.a.a();
                flag.getClass();
                return flag;
            }
            case 23: {
                List flags = BookmarkViewModel.FLAGS;
                // Kind 23 is the only Integer kind that reads from l3 instead of g3_2.
                j3_2.b.get();
                return Integer.valueOf((int) ((Long) l3.a.a()).longValue());
            }
            case 24: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return (String) g3_2.e.a();
            }
            case 25: {
                List flags = BookmarkViewModel.FLAGS;
                // Kinds 25 and 26 share the v3 and x3_2 pair.
                v3.b.get();
                Boolean flag = (Boolean) x3_2.b.a();
                flag.getClass();
                return flag;
            }
            case 26: {
                List flags = BookmarkViewModel.FLAGS;
                v3.b.get();
                Boolean flag = (Boolean) x3_2.a.a();
                flag.getClass();
                return flag;
            }
            case 27: {
                List flags = BookmarkViewModel.FLAGS;
                // Kind 27 and the default branch share r4_2, reading t4_2.b and t4_2.c
                // respectively.
                r4_2.b.get();
                Boolean flag = (Boolean) t4_2.b.a();
                flag.getClass();
                return flag;
            }
            case 28: {
                List flags = BookmarkViewModel.FLAGS;
                f3_2.b.get();
                return Integer.valueOf((int) ((Long) g3_2.O.a()).longValue());
            }
            // Reached by kind 29 and by any kind outside 0 to 28, so a bad kind yields this
            // Boolean rather than an error.
            default: {
                List flags = BookmarkViewModel.FLAGS;
                r4_2.b.get();
                Boolean flag = (Boolean) t4_2.c.a();
                flag.getClass();
                return flag;
            }
        }
    }
}
