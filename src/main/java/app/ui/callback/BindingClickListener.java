/*
 * Adapts a plain view click to the shared ClickHandler, tagging it with a fixed id so one handler
 * can serve many views of a layout.
 */
package app.ui.callback;

import android.view.View;

/**
 * A data-binding layout's click listener (the role of the R8-merged ActionClickListener, source
 * 1): a click on its view is handed to the binding's ClickHandler with the listener's id, which
 * tells the binding which of its views was clicked.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final int id;
    private final ClickHandler handler;

    public BindingClickListener(int id, ClickHandler handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged, with the stored id.
        handler.onClick(id, view);
    }
}
