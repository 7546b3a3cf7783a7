package app.uicomponents.models;

/**
 * Marker interface adding nothing beyond ValueModel.
 */
public interface ExtendedModel extends ValueModel {
}
