/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package mediapreview;

public final class MediaPreviewPlaceholder {
}
