/*
 * Abstract binding holding three buttons, an image view, a progress bar, a container and a title
 * text view. It also holds a SubscriptionIntroListener viewModel that subclasses store through
 * setViewModel.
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

import epaper.subscription.intro.SubscriptionIntroListener;

public abstract class SubscriptionIntroBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton shareButton;
    public final MaterialButton saveButton;
    public final MaterialButton reportButton;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout container;
    public final TextView titleText;
    /**
     * ShareBindingImpl reads this at click time to dispatch button and image clicks.
     */
    public SubscriptionIntroListener viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SubscriptionIntroBinding(DataBindingComponent component, View view, MaterialButton shareButton, MaterialButton saveButton, MaterialButton reportButton,
                                       ImageView imageView, ProgressBar progressBar, ConstraintLayout container, TextView titleText) {
        // Zero local observable fields are declared, matching ShareBindingImpl.onFieldChange,
        // which always returns false.
        super((Object) component, view, 0);
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.reportButton = reportButton;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SubscriptionIntroListener feedItemWrapper);

}
