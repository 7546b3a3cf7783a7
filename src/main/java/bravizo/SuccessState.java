/*
 * The single shared CropUiState instance of this kind, with no fields of its own.
 */
package bravizo;

public final class SuccessState extends CropUiState {
    public static final SuccessState INSTANCE = new SuccessState();
}
