package search.feed;

import android.view.View;
import android.widget.EditText;

import app.container.ComponentContainer;
import app.nudge.FragmentNudgeViewHolder;

public final class CursorVisibleClickListener implements View.OnClickListener {
    public final int classId;
    public final FragmentNudgeViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so the click handling does not depend on classId.
        switch (this.classId) {
            case 0:
                ((EditText) ((ComponentContainer) this.viewHolder.componentContainer).component).setCursorVisible(true);
                return;
            default:
                ((EditText) ((ComponentContainer) this.viewHolder.componentContainer).component).setCursorVisible(true);
                return;
        }
    }

    public CursorVisibleClickListener(FragmentNudgeViewHolder fragmentNudgeViewHolder, int i) {
        this.classId = i;
        this.viewHolder = fragmentNudgeViewHolder;
    }
}
