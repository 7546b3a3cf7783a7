/*
 * The single shared CropUiState instance of this kind, with no fields.
 */
package bravizo;

public final class EmptyState extends CropUiState {
    public static final EmptyState INSTANCE = new EmptyState();
}
