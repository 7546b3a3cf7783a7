/*
 * Click listener that turns the cursor on in searchSection.second of the bound search host layout.
 * classId selects a branch, but whatever its value, a click has the same effect.
 */
package search.feed;

import android.view.View;
import android.widget.EditText;

import app.databinding.SearchFeedViewPagerHostBinding;

public final class CursorVisibleClickListener implements View.OnClickListener {
    public final int classId;
    public final SearchFeedViewPagerHostBinding viewHolder;

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.viewHolder.searchSection.second.setCursorVisible(true);
                return;
            default:
                this.viewHolder.searchSection.second.setCursorVisible(true);
                return;
        }
    }

    /**
     * The binding reference is stored as given, so the listener acts on the live views of that
     * layout.
     */
    public CursorVisibleClickListener(SearchFeedViewPagerHostBinding fragmentNudgeViewHolder, int i) {
        this.classId = i;
        this.viewHolder = fragmentNudgeViewHolder;
    }
}
