package app.toolbar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * An extension of {@link Toolbar} that exposes {@link CoordinatorLayout.AttachedBehavior} so it can be
 * inspected by {@link CoordinatorLayout} for self-attaching {@link CoordinatorLayout.Behavior}.
 */
public abstract class AttachedToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {
    /**
     * Constant zero for callers that pass no flags.
     */
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected AttachedToolbar(Context context) {
        // The toolbar reads its styled attributes from this context, so it must not be null.
        super(context);
    }

}
