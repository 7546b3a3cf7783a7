/*
 * Abstract binding for the subscription intro screen, holding three buttons, an image, a progress
 * bar, a title and the root layout, plus the SubscriptionIntroListener that receives their clicks.
 * The inflate helper always returns a ThreeButtonPanelBindingImpl, which wires the clicks to that
 * listener once bindings run.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import epaper.subscription.intro.SubscriptionIntroListener;

public abstract
class IntroFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public SubscriptionIntroListener viewModel;
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final MaterialButton buttonThird;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    
    public IntroFragmentBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton,
            MaterialButton materialButton2, MaterialButton materialButton3, ImageView imageView, ProgressBar progressBar,
            ConstraintLayout constraintLayout, TextView textView) {
        super((Object) dataBindingComponent, view, 0);
        this.buttonFirst = materialButton;
        this.buttonSecond = materialButton2;
        this.buttonThird = materialButton3;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.rootLayout = constraintLayout;
        this.titleView = textView;
    }
    
    /** Inflates fragment_epaper_subscription_intro and binds it (the module's mapper's role for this layout). */
    public static IntroFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so root only supplies layout params, then adds the view
        // itself when asked; with attachToRoot true, root must not be null.
        View view = inflater.inflate(com.valbeto.R.layout.fragment_epaper_subscription_intro, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // No DataBindingComponent is passed, so the binding is created with a null component.
        return new ThreeButtonPanelBindingImpl(view, null);
    }

    /**
     * Implementations store the listener and schedule a rebind, as
     * ThreeButtonPanelBindingImpl.setViewModel does.
     */
    public abstract void setViewModel(SubscriptionIntroListener subscriptionIntroListener);
    
    static {
        DEFAULT_ID = 0;
    }
}
