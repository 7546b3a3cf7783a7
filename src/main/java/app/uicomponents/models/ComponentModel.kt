/*
 * Describes the media component model; description is its only mutable property, so a thumbnail
 * URL can be set after the model is built.
 */
package app.uicomponents.models

import com.valbeto.libraries.uicomponents.models.Size

/**
 * A media component (image, video): its title (the media URL), size, caption as subtitle, whether
 * it may be shared, and a description that holds its small thumbnail URL.
 */
interface ComponentModel : ValueModel {
    val title: String?

    val size: Size?

    val subtitle: String?

    val isVisible: Boolean

    var description: String?
}
