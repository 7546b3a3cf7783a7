/*
 * Callback interface that receives the Action of a clicked button.
 */
package app.feed.components;

import com.valbeto.libraries.uicomponents.models.Action;

public interface ActionClickListener {
    void onButtonClicked(Action action);
}
