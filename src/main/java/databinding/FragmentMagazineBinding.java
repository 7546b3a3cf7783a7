/*
 * Builds the magazine screen's binding from a fragment_magazine tree. inflate inflates without
 * attaching and passes the root to bind, which checks the required views one by one and fails on
 * the first one absent. The retry and message includes are each wrapped with their own root and
 * text, and that text is found under the include only. A caller later attaches its retry handler
 * through setRetryListener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

import magazine.RetryListener;

/**
 * View binding of the magazine screen (layout fragment_magazine): toolbar, the magazine grid, the
 * retry layout (errorView and retryLayout are the same include: its retry text calls the retry
 * listener), the message layout and the spinner.
 */
public final class FragmentMagazineBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final RetryLayoutBinding errorView;
   @NonNull
   public final RetryLayoutBinding retryLayout;
   @NonNull
   public final MsgLayoutBinding msgLayout;
   @NonNull
   public final ProgressBar progressBar;

   /**
    * Takes one retry holder and stores it in both errorView and retryLayout, so the two fields
    * always refer to the same object.
    */
   private FragmentMagazineBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
         @NonNull RecyclerView recyclerView, @NonNull RetryLayoutBinding retryLayout,
         @NonNull MsgLayoutBinding msgLayout, @NonNull ProgressBar progressBar) {
      this.root = root;
      this.toolbar = toolbar;
      this.recyclerView = recyclerView;
      this.errorView = retryLayout;
      this.retryLayout = retryLayout;
      this.msgLayout = msgLayout;
      this.progressBar = progressBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Not attached at inflation, so the returned view is the layout's own root, which bind then
      // expects to be a ConstraintLayout.
      View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up each view in order; the first one missing is named in the exception. */
   @NonNull
   public static FragmentMagazineBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up; a break out of the labelled block leaves it at the failed
      // id. For example, with the toolbar found and recycler_view missing, id is
      // R.id.recycler_view when the message is built.
      int id;
      missingId: {
         id = R.id.toolbar;
         Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         id = R.id.recycler_view;
         RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }
         id = R.id.retry_layout;
         View retryLayout = ViewBindings.findChildViewById(rootView, id);
         if (retryLayout == null) {
            break missingId;
         }
         // Searched among the retry include's children only, so a retry_text elsewhere on the
         // screen cannot be picked up.
         id = R.id.retry_text;
         TextView retryText = ViewBindings.findChildViewById(retryLayout, id);
         if (retryText == null) {
            break missingId;
         }
         id = R.id.msg_layout;
         View msgLayout = ViewBindings.findChildViewById(rootView, id);
         if (msgLayout == null) {
            break missingId;
         }
         // Same scoping: msg_text is taken from under msg_layout.
         id = R.id.msg_text;
         TextView msgText = ViewBindings.findChildViewById(msgLayout, id);
         if (msgText == null) {
            break missingId;
         }
         id = R.id.progress_bar;
         ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }
         // Only reached with every view present. A root of any type other than ConstraintLayout
         // fails the cast with ClassCastException.
         return new FragmentMagazineBinding((ConstraintLayout) rootView, toolbar, recyclerView,
               new RetryLayoutBinding(retryLayout, retryText), new MsgLayoutBinding(msgLayout, msgText), progressBar);
      }
      // Turns the failed id into its full resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /** The included layout_retry: a tap on its retry text is handed to the retry listener. */
   public static final class RetryLayoutBinding {
      @NonNull
      public final View root;
      @NonNull
      public final TextView retryText;

      RetryLayoutBinding(@NonNull View root, @NonNull TextView retryText) {
         this.root = root;
         this.retryText = retryText;
      }

      public void setRetryListener(@Nullable RetryListener listener) {
         // Null clears the click handler. Otherwise onRetry of the listener given now runs on each
         // tap of the retry text.
         retryText.setOnClickListener(listener == null ? null : listener::onRetry);
      }
   }

   /** The included layout_msg: the message text. */
   public static final class MsgLayoutBinding {
      @NonNull
      public final View root;
      @NonNull
      public final TextView msgText;

      MsgLayoutBinding(@NonNull View root, @NonNull TextView msgText) {
         this.root = root;
         this.msgText = msgText;
      }
   }
}
