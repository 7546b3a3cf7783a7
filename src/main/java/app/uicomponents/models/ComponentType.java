package app.uicomponents.models;

import com.valbeto.libraries.uicomponents.models.UiComponentModels;

import serializers.ModelSerializer;

/**
 * Shared {@link ModelSerializer} built from {@link UiComponentModels}.
 */
public final class ComponentType extends ModelSerializer {
    /**
     * Single shared instance, so callers do not build a new serializer per use.
     */
    public static final ComponentType COMPONENT_TYPE = new ComponentType(new UiComponentModels());

    public ComponentType(UiComponentModels uiComponentModels) {
        super(uiComponentModels);
    }
}
