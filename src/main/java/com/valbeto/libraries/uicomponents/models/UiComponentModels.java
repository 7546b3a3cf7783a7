package com.valbeto.libraries.uicomponents.models;

/**
 * Holds no members and cannot be subclassed, so it carries no state or behaviour.
 */
public final class UiComponentModels {
}
