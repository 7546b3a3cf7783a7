/*
 * Abstract binding for the subscription-expired screen: two buttons, an image, a progress bar, a
 * title and the root layout, plus a SubscriptionExpireViewModelState that a subclass assigns
 * through setViewModel.
 */
package epaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import epaper.subscription.intro.SubscriptionExpireViewModelState;

public abstract
class ExpireFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public SubscriptionExpireViewModelState viewModel;
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    
    public ExpireFragmentBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton,
            MaterialButton materialButton2, ImageView imageView, ProgressBar progressBar,
            ConstraintLayout constraintLayout, TextView textView) {
        // Passes zero observed fields, so nothing here tracks field changes; updates arrive
        // through setViewModel.
        super((Object) dataBindingComponent, view, 0);
        // Arguments are stored in their declared order, so a caller must pass the views in exactly
        // this sequence.
        this.buttonFirst = materialButton;
        this.buttonSecond = materialButton2;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.rootLayout = constraintLayout;
        this.titleView = textView;
    }
    
    public abstract void setViewModel(SubscriptionExpireViewModelState subscriptionExpireViewModelState);
    
    static {
        DEFAULT_ID = 0;
    }
}
