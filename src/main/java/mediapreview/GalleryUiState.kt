/*
 * Holds the gallery's one-shot events for share progress, selection changes and the initial page.
 */
package mediapreview

import app.base.Event

data class FullImageGalleryUiState(
    val showShareProgress: Event<Boolean>,
    val selectionChangeEvent: Event<SelectionChangeUiState?>,
    val initialSelectionEvent: Event<Int?>
)
