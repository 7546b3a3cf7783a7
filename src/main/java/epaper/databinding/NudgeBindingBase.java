/*
 * Abstract binding for the subscription nudge item: a button, a container view, a content layout
 * and two text views. It also holds NudgeInfo and NudgeHandler variables set by subclasses.
 * inflate inflates item_epaper_subscription_nudge detached and adds it to root only when asked. It
 * then returns a NudgeBannerBinding around that view.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.epaper.epapermain.data.model.NudgeInfo;
import com.google.android.material.button.MaterialButton;

import epaper.subscription.intro.NudgeHandler;

public abstract class NudgeBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton retryButton;
    public final View container;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView messageText;
    public NudgeInfo nudgeInfo;
    public NudgeHandler nudgeHandler;

    static {
        DEFAULT_VALUE = 0;
    }

    public NudgeBindingBase(DataBindingComponent component, View view, MaterialButton materialButton, View view2,
                               ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        // Zero local observable fields are declared.
        super((Object) component, view, 0);
        this.retryButton = materialButton;
        this.container = view2;
        this.contentLayout = constraintLayout;
        this.titleText = textView;
        this.messageText = textView2;
    }

    /** Inflates layout/item_epaper_subscription_nudge and binds it through NudgeBannerBinding. */
    public static NudgeBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating detached means the item view itself is returned, even when it is then added to
        // root.
        View view = inflater.inflate(com.valbeto.R.layout.item_epaper_subscription_nudge, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new NudgeBannerBinding(view, null);
    }

    public abstract void setNudgeHandler(NudgeHandler nudgeHandler);

    public abstract void setNudgeInfo(NudgeInfo nudgeInfo);

}
