package app.uicomponents.models;

/**
 * Common index accessors shared by the model interfaces.
 */
public interface ValueModel {
    int getIndex();

    Integer getOptionalIndex();
}
