/*
 * Holds a TextView, text, an enabled flag, a callback and a click listener so that one call using
 * them can be posted and run later, for example on a handler or a view.
 */
package app.screenshot;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class ShowTextRunnable implements Runnable {
    public final View.OnClickListener clickListener;
    public final boolean enabled;
    public final Function1 listener;
    public final String text;
    public final TextView textView;

    public ShowTextRunnable(TextView textView, String text, boolean enabled, Function1 listener, View.OnClickListener onClickListener) {
        this.textView = textView;
        this.text = text;
        this.enabled = enabled;
        this.listener = listener;
        this.clickListener = onClickListener;
    }

    @Override
    public final void run() {
        // The fourth argument is always false, and the other five come from the fields set at
        // construction.
        com.bumptech.glide.c.j(this.textView, this.text, this.enabled, false, this.listener, this.clickListener);
    }
}
