/*
 * Immutable set of six flags, one per analytics destination, that selects where an event goes. Two
 * mask-based entry points resolve omitted arguments bit by bit: the masked constructor fills
 * defaults, and the static copy takes values from an existing instance. Equality, hashing and
 * toString all cover the same six fields.
 */
package app.tracking;

public final class TrackingOptions  {


    public final boolean firebase ;
    public final boolean comscore ;
    public final boolean mixpanel ;
    public final boolean branch ;
    public final boolean cleverTap ;
    public final boolean bhaskarAnalytics ;

    public TrackingOptions(boolean firebase, boolean comscore, boolean mixpanel, boolean branch, boolean cleverTap, boolean bhaskarAnalytics) {
        this.firebase = firebase;
        this.comscore = comscore;
        this.mixpanel = mixpanel;
        this.branch = branch;
        this.cleverTap = cleverTap;
        this.bhaskarAnalytics = bhaskarAnalytics;
    }

    // fields whose bit is set in mask take their default value
    public TrackingOptions(boolean firebase, boolean mixpanel, boolean branch, boolean cleverTap, int mask) {
        // Bit 1 forces firebase true, bit 4 forces mixpanel true, bit 8 forces branch false, and
        // bit 16 forces cleverTap false; comscore is always false and bit 2 has no effect.
        // bhaskarAnalytics follows the resolved mixpanel only when bit 32 is set, and is false
        // otherwise. Example: mask 36 with mixpanel false gives mixpanel true and bhaskarAnalytics
        // true.
        this((mask & 1) != 0 ? true : firebase,
                false,
                (mask & 4) != 0 ? true : mixpanel,
                (mask & 8) != 0 ? false : branch,
                (mask & 16) != 0 ? false : cleverTap,
                (mask & 32) != 0 ? ((mask & 4) != 0 ? true : mixpanel) : false);
    }

    // copy() with no arguments: the same options (mask 63 copies every field)
    public final TrackingOptions copy() {
        // Returns a new instance that equals this one.
        return copy(this, mixpanel, branch, cleverTap, 63);
    }

    // copy: fields whose bit is set in mask are taken from thiz
    public static TrackingOptions copy(TrackingOptions thiz,
            boolean mixpanel,
            boolean branch,
                                boolean cleverTap,
                                int mask) {

                // firebase, comscore and bhaskarAnalytics have no parameter here, so clearing
                // their bit makes them false, while the other three fall back to the arguments.
                // Example: copy(t, false, true, false, 3) keeps t's firebase and comscore and
                // gives mixpanel false, branch true, cleverTap false and bhaskarAnalytics false.
                boolean firebase = (mask & 1) != 0 ? thiz.firebase : false;
                boolean comscore = (mask & 2) != 0 ? thiz.comscore : false;

                 mixpanel = (mask & 4) != 0 ? thiz.mixpanel : mixpanel;

                 branch = (mask & 8) != 0 ? thiz.branch : branch;

                 cleverTap = (mask & 16) != 0 ? thiz.cleverTap : cleverTap;

                boolean bhaskarAnalytics = (mask & 32) != 0 ? thiz.bhaskarAnalytics : false;

                return new TrackingOptions(
                      firebase,
                        comscore,
                        mixpanel,
                        branch,
                        cleverTap,
                        bhaskarAnalytics
                );
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackingOptions)) return false;

        TrackingOptions other = (TrackingOptions) obj;

        if (firebase != other.firebase) return false;
        if (comscore != other.comscore) return false;
        if (mixpanel != other.mixpanel) return false;
        if (branch != other.branch) return false;
        if (cleverTap != other.cleverTap) return false;
        return bhaskarAnalytics == other.bhaskarAnalytics;
    }

    @Override
    public int hashCode() {
        // Uses Boolean.hashCode's 1231/1237 for each flag, folded with 31 in field order, so
        // options that are equal always hash alike.
        int result = firebase ? 1231 : 1237;
        result = 31 * result + (comscore ? 1231 : 1237);
        result = 31 * result + (mixpanel ? 1231 : 1237);
        result = 31 * result + (branch ? 1231 : 1237);
        result = 31 * result + (cleverTap ? 1231 : 1237);
        result = 31 * result + (bhaskarAnalytics ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "TrackingOptions(" +
                "firebase=" + firebase +
                ", comscore=" + comscore +
                ", mixpanel=" + mixpanel +
                ", branch=" + branch +
                ", cleverTap=" + cleverTap +
                ", bhaskarAnalytics=" + bhaskarAnalytics +
                ')';
    }

}
