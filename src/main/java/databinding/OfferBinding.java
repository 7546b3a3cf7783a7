package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.LayoutOfferPlanBinding;
import com.google.android.material.button.MaterialButton;
import com.valbeto.R;

/**
 * View binding of the offer screen (layout offer): its toolbar, the two plan cards (offerOne,
 * offerTwo: layout_offer_plan), the subscribe button and the loading spinner.
 */
public final class OfferBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final LayoutOfferPlanBinding offerOne;
   @NonNull
   public final LayoutOfferPlanBinding offerTwo;
   @NonNull
   public final MaterialButton subscribeButton;
   @NonNull
   public final ProgressBar progressBar;

   private OfferBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
         @NonNull LayoutOfferPlanBinding offerOne, @NonNull LayoutOfferPlanBinding offerTwo,
         @NonNull MaterialButton subscribeButton, @NonNull ProgressBar progressBar) {
      this.root = root;
      this.toolbar = toolbar;
      this.offerOne = offerOne;
      this.offerTwo = offerTwo;
      this.subscribeButton = subscribeButton;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static OfferBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.offer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up each view in order; the first one missing is named in the exception. */
   @NonNull
   public static OfferBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.toolbar;
         Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         id = R.id.offer_one;
         View offerOne = ViewBindings.findChildViewById(rootView, id);
         if (offerOne == null) {
            break missingId;
         }
         id = R.id.offer_two;
         View offerTwo = ViewBindings.findChildViewById(rootView, id);
         if (offerTwo == null) {
            break missingId;
         }
         id = R.id.subscribe_button;
         MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
         if (subscribeButton == null) {
            break missingId;
         }
         id = R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }
         return new OfferBinding((ConstraintLayout) rootView, toolbar,
               LayoutOfferPlanBinding.bind(offerOne), LayoutOfferPlanBinding.bind(offerTwo),
               subscribeButton, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
