package dimensions

import android.content.res.Resources

/** This many dp as pixels of the screen's density, e.g. 4 dp on a 2.0 density screen is 8 px. */
fun Number.toDP(): Float = toFloat() * Resources.getSystem().displayMetrics.density
