/*
 * Abstract binding for a single text view plus a FeedLoadResult variable that subclasses store
 * through setItemHandler.
 */
package epaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feed.FeedLoadResult;

public abstract class LayoutMsgBinding extends ViewDataBinding {
    public final TextView textView;
    public FeedLoadResult itemHandler;

    public LayoutMsgBinding(DataBindingComponent component, View view, TextView textView) {
        // Zero local observable fields are declared.
        super((Object) component, view, 0);
        this.textView = textView;
    }

    public abstract void setItemHandler(FeedLoadResult feedLoadResult);

}
