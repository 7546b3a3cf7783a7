package app.uicomponents.models

/**
 * Marker interface adding nothing beyond ValueModel.
 */
interface ExtendedModel : ValueModel
