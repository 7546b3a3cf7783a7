/*
 * The single shared CropUiState instance of this kind, with no state of its own.
 */
package bravizo;

public final class ErrorState extends CropUiState {
    public static final ErrorState INSTANCE = new ErrorState();
}
