// Stand-in for pokercc's ExpandableRecyclerView (com.github.pokercc:ExpandableRecyclerView), which
// no registry serves: the RecyclerView that shows an expandable adapter's groups and children. The
// adapter itself does the expanding and collapsing; this view only hosts it.
package pokercc.android.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
