package app.uicomponents.models;

import com.valbeto.libraries.uicomponents.models.UiComponentModels;

import ui.markup.JsonPolymorphicSerializer;

/**
 * Shared {@link JsonPolymorphicSerializer} of the UI components, keyed by the "type" field and
 * resolved by {@link UiComponentModels}.
 */
public final class ComponentType extends JsonPolymorphicSerializer {
    /**
     * Single shared instance, so callers do not build a new serializer per use.
     */
    public static final ComponentType COMPONENT_TYPE = new ComponentType(new UiComponentModels());

    public ComponentType() {
        this(new UiComponentModels());
    }

    public ComponentType(UiComponentModels uiComponentModels) {
        super("UiComponent", uiComponentModels, "type");
    }
}
