/*
 * Builds the e-paper screen's binding from an inflated fragment_epaper tree. inflate inflates the
 * layout and hands the root to bind, which looks up each required view in turn and stops at the
 * first one absent. Each included layout gets its own small holder with the include's root and its
 * text. That text is searched only among the include's children, so one child id can serve several
 * includes. Click handling is not set up here: a caller wires it afterwards through the holders'
 * setListener methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valbeto.R;
import com.valbeto.epaper.epapermain.ui.EpaperFragment;

import footer.FooterListener;

/**
 * View binding of the e-paper list (layout fragment_epaper; the names are those of the module's
 * DataBinderMapperImpl): toolbar, the editions grid, the spinner and the four included layouts. The
 * retry layout hands its tap to the retry listener; both "no city" layouts open the city selection.
 */
public final class EpaperFragmentBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout root;
   @NonNull
   public final MaterialToolbar toolbar;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final RetryLayout retryLayout;
   @NonNull
   public final MessageLayout msgLayout;
   @NonNull
   public final CityLayout noCitySelectedLayout;
   @NonNull
   public final CityLayout noCityAvailableLayout;

   /**
    * Private, so bind is the only way to build one, and every field has passed its null check
    * first.
    */
   private EpaperFragmentBinding(@NonNull CoordinatorLayout root, @NonNull MaterialToolbar toolbar,
         @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull RetryLayout retryLayout,
         @NonNull MessageLayout msgLayout, @NonNull CityLayout noCitySelectedLayout,
         @NonNull CityLayout noCityAvailableLayout) {
      this.root = root;
      this.toolbar = toolbar;
      this.recyclerView = recyclerView;
      this.progressBar = progressBar;
      this.retryLayout = retryLayout;
      this.msgLayout = msgLayout;
      this.noCitySelectedLayout = noCitySelectedLayout;
      this.noCityAvailableLayout = noCityAvailableLayout;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return root;
   }

   @NonNull
   public static EpaperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated without attaching so that inflate returns the layout's own root; the parent, if
      // any, only lends its layout params.
      View root = inflater.inflate(R.layout.fragment_epaper, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up each view in order; the first one missing is named in the exception. */
   @NonNull
   public static EpaperFragmentBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, and a break out of the labelled block keeps it
      // there, so the code after the block knows which view was missing. For example, with toolbar
      // and recyclerView present but progressBar absent, the third check breaks with id equal to
      // R.id.progressBar.
      int id;
      missingId: {
         id = R.id.toolbar;
         MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         id = R.id.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         id = R.id.progressBar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }
         id = R.id.retry_layout;
         // ViewBindings.findChildViewById searches the children of the view it is given. A view
         // that is not a ViewGroup therefore yields null here and ends the binding.
         View retry = ViewBindings.findChildViewById(rootView, id);
         if (retry == null) {
            break missingId;
         }
         id = R.id.retry_text;
         // Searched inside the retry include alone, not the whole screen.
         TextView retryText = ViewBindings.findChildViewById(retry, id);
         if (retryText == null) {
            break missingId;
         }
         id = R.id.msg_layout;
         View msg = ViewBindings.findChildViewById(rootView, id);
         if (msg == null) {
            break missingId;
         }
         id = R.id.msg_text;
         TextView msgText = ViewBindings.findChildViewById(msg, id);
         if (msgText == null) {
            break missingId;
         }
         id = R.id.no_city_selected_layout;
         View noCitySelected = ViewBindings.findChildViewById(rootView, id);
         if (noCitySelected == null) {
            break missingId;
         }
         // msg_text is looked up again, this time under the no-city-selected include. Each search
         // starts at a different include root, so the three msg_text lookups return three distinct
         // TextViews rather than the first match on the screen.
         id = R.id.msg_text;
         TextView noCitySelectedText = ViewBindings.findChildViewById(noCitySelected, id);
         if (noCitySelectedText == null) {
            break missingId;
         }
         id = R.id.no_city_available_layout;
         View noCityAvailable = ViewBindings.findChildViewById(rootView, id);
         if (noCityAvailable == null) {
            break missingId;
         }
         id = R.id.msg_text;
         TextView noCityAvailableText = ViewBindings.findChildViewById(noCityAvailable, id);
         if (noCityAvailableText == null) {
            break missingId;
         }
         // Reached only when every lookup succeeded. The root must be a CoordinatorLayout or the
         // cast throws ClassCastException. Both city holders share one class but wrap different
         // includes.
         return new EpaperFragmentBinding((CoordinatorLayout) rootView, toolbar, recyclerView, progressBar,
               new RetryLayout(retry, retryText), new MessageLayout(msg, msgText),
               new CityLayout(noCitySelected, noCitySelectedText), new CityLayout(noCityAvailable, noCityAvailableText));
      }
      // getResourceName turns the failed id into its full package:type/entry name for the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /** The included layout_retry: a tap on its retry text goes to the listener's onEpaperClicked. */
   public static final class RetryLayout {
      @NonNull
      public final View root;
      @NonNull
      public final TextView retryText;

      RetryLayout(@NonNull View root, @NonNull TextView retryText) {
         this.root = root;
         this.retryText = retryText;
      }

      public void setListener(@Nullable FooterListener listener) {
         // A null listener clears any click handler. Otherwise the method reference captures this
         // listener, so switching to another listener needs another call.
         retryText.setOnClickListener(listener == null ? null : listener::onEpaperClicked);
      }
   }

   /** The included layout_msg: the server's message. */
   public static final class MessageLayout {
      @NonNull
      public final View root;
      @NonNull
      public final TextView messageView;

      MessageLayout(@NonNull View root, @NonNull TextView messageView) {
         this.root = root;
         this.messageView = messageView;
      }
   }

   /**
    * The included layout_no_city_selected or layout_no_city_available: its message, and a tap on it
    * opens the city selection.
    */
   public static final class CityLayout {
      @NonNull
      public final View root;
      @NonNull
      public final TextView messageView;

      CityLayout(@NonNull View root, @NonNull TextView messageView) {
         this.root = root;
         this.messageView = messageView;
      }

      public void setListener(@Nullable EpaperFragment listener) {
         // The whole include takes the tap, not only its text; passing null removes the handler.
         root.setOnClickListener(listener == null ? null : listener::openLocationSelection);
      }
   }
}
