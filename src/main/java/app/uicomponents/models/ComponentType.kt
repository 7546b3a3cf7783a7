/*
 * Declares the serializer that picks a UI component's class from its "type" field, with one shared
 * instance for Java and Kotlin callers.
 */
package app.uicomponents.models

import com.valbeto.libraries.uicomponents.models.UiComponentModels
import ui.markup.JsonPolymorphicSerializer

/**
 * Shared [JsonPolymorphicSerializer] of the UI components, keyed by the "type" field and resolved
 * by [UiComponentModels].
 */
class ComponentType : JsonPolymorphicSerializer("UiComponent", UiComponentModels(), "type") {
    companion object {
        /**
         * Single shared instance, so callers do not build a new serializer per use.
         */
        @JvmField
        val COMPONENT_TYPE = ComponentType()
    }
}
