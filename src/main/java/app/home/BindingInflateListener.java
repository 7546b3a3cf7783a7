/*
 * Receives the view inflated from a ViewStub and acts on a target chosen by id. For id 0 it looks
 * up twelve children of the inflated layout by ID. It then fills a MiniPlayerBinding with ten of
 * the found views plus the root and hands the binding to the MainActivity target. The first child
 * not found aborts the whole step with a NullPointerException naming that resource. Any other id
 * forwards the stub and view to ElectionFacesViewHolder's inflation handler for its target.
 */
package app.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder;
import com.valbeto.ui.MainActivity;
import com.google.android.material.card.MaterialCardView;

import app.facebook.MiniPlayerBinding;

public final class BindingInflateListener implements ViewStub.OnInflateListener {
   /**
    * Also decides how target is cast: id 0 needs a MainActivity, any other id needs an
    * ElectionFacesViewHolder, and a mismatch throws ClassCastException.
    */
   public final int id;
   /**
    * Typed as Object so one listener class serves both targets; it is only read, in onInflate.
    */
   public final Object target;

   public BindingInflateListener(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onInflate(ViewStub stub, View view) {
      switch (this.id) {
         case 0:
            String resourceName;
            // The lookups run in a fixed order and stop at the first miss, so the thrown message
            // names only that one ID even if several views are absent. The two Barrier lookups
            // only confirm that those views exist; neither is kept in the binding.
            if ((Barrier)ViewBindings.findChildViewById(view, 2131361966) != null) {
               if ((Barrier)ViewBindings.findChildViewById(view, 2131361968) != null) {
                  MaterialCardView cardView;
                  if ((cardView = (MaterialCardView)ViewBindings.findChildViewById(view, 2131362080)) != null) {
                     PlayerControlView playerControlView;
                     if ((playerControlView = (PlayerControlView)ViewBindings.findChildViewById(view, 2131362271)) != null) {
                        ImageView firstImage;
                        if ((firstImage = (ImageView)ViewBindings.findChildViewById(view, 2131362613)) != null) {
                           ImageView secondImage;
                           if ((secondImage = (ImageView)ViewBindings.findChildViewById(view, 2131362617)) != null) {
                              ImageView thirdImage;
                              if ((thirdImage = (ImageView)ViewBindings.findChildViewById(view, 2131362623)) != null) {
                                 ImageView fourthImage;
                                 if ((fourthImage = (ImageView)ViewBindings.findChildViewById(view, 2131362626)) != null) {
                                    ImageView fifthImage;
                                    if ((fifthImage = (ImageView)ViewBindings.findChildViewById(view, 2131362654)) != null) {
                                       // The inflated root itself is cast to ConstraintLayout,
                                       // which throws ClassCastException if the layout's root is
                                       // another type; the root is then stored twice, as rootView
                                       // and as container.
                                       ConstraintLayout layout = (ConstraintLayout)view;
                                       ProgressBar progressBar;
                                       if ((progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131363022)) != null) {
                                          SeekBar seekBar;
                                          if ((seekBar = (SeekBar)ViewBindings.findChildViewById(view, 2131363115)) != null) {
                                             TextView textView;
                                             if ((textView = (TextView)ViewBindings.findChildViewById(view, 2131363493)) != null) {
                                                // Built only once every required view is in hand;
                                                // each field takes the view found by the matching
                                                // lookup above.
                                                MiniPlayerBinding binding = new MiniPlayerBinding(0);
                                                binding.rootView = layout;
                                                binding.cardView = cardView;
                                                binding.playerControlView = playerControlView;
                                                binding.firstImage = firstImage;
                                                binding.secondImage = secondImage;
                                                binding.thirdImage = thirdImage;
                                                binding.fourthImage = fourthImage;
                                                binding.fifthImage = fifthImage;
                                                binding.container = layout;
                                                binding.progressBar = progressBar;
                                                binding.seekBar = seekBar;
                                                binding.textView = textView;
                                                ((MainActivity)this.target).miniPlayerBinding = binding;
                                                return;
                                             }

                                             // getResourceName turns the numeric ID into its
                                             // resource name for the message; it throws
                                             // Resources.NotFoundException if the ID is not a
                                             // known resource.
                                             resourceName = view.getResources().getResourceName(2131363493);
                                             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                          }

                                          resourceName = view.getResources().getResourceName(2131363115);
                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                       }

                                       resourceName = view.getResources().getResourceName(2131363022);
                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }

                                    resourceName = view.getResources().getResourceName(2131362654);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 }

                                 resourceName = view.getResources().getResourceName(2131362626);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              }

                              resourceName = view.getResources().getResourceName(2131362623);
                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                           }

                           resourceName = view.getResources().getResourceName(2131362617);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }

                        resourceName = view.getResources().getResourceName(2131362613);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     }

                     resourceName = view.getResources().getResourceName(2131362271);
                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  }

                  resourceName = view.getResources().getResourceName(2131362080);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }

               resourceName = view.getResources().getResourceName(2131361968);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // Reached when the very first lookup fails, so none of the later views were checked.
            resourceName = view.getResources().getResourceName(2131361966);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         // Unlike id 0, nothing is validated here; the view holder's handler decides what to do
         // with the view.
         default:
            ElectionFacesViewHolder.onEmptyViewInflated((ElectionFacesViewHolder)this.target, stub, view);
      }
   }
}
