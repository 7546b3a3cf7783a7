package app.uicomponents.models;

import com.valbeto.libraries.uicomponents.models.Size;

/**
 * A model carrying display text, size and visibility.
 */
public interface ComponentModel extends ValueModel {
    String getTitle();

    Size getSize();

    String getSubtitle();

    boolean isVisible();

    String getDescription();

    void setDescription(String description);
}
