// Stand-in for MPAndroidChart (not served by any registry): a point with float coordinates.
package com.github.mikephil.charting.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class MPPointF implements Parcelable {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Reads x and y back in the order writeToParcel wrote them. */
    public void my_readFromParcel(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(x);
        out.writeFloat(y);
    }

    public static final Parcelable.Creator<MPPointF> CREATOR = new Parcelable.Creator<MPPointF>() {
        @Override
        public MPPointF createFromParcel(Parcel in) {
            MPPointF point = new MPPointF(0f, 0f);
            point.my_readFromParcel(in);
            return point;
        }

        @Override
        public MPPointF[] newArray(int size) {
            return new MPPointF[size];
        }
    };
}
