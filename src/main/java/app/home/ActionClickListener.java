/*
 * Handles a view click by id: id 0 runs the stored callback, and any other id passes the callback
 * and the clicked view to a static handler on NewsDetailViewHolder.
 */
package app.home;

import android.view.View;

import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewHolder;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
   public final int id;
   public final Function0 onClickAction;

   public ActionClickListener(int id, Function0 onClickAction) {
      this.id = id;
      this.onClickAction = onClickAction;
   }

   @Override
   public final void onClick(View view) {
      switch (this.id) {
         case 0:
            Function0 action = this.onClickAction;
            // A null callback makes an id-0 click do nothing.
            if (action != null) {
               action.invoke();
               return;
            }

            return;
         default:
            NewsDetailViewHolder.onPodcastClick(this.onClickAction, view);
      }
   }
}
