/*
 * A CropUiState kept as one shared instance with no fields.
 */
package bravizo;

public final class LoadingState extends CropUiState {
    public static final LoadingState INSTANCE = new LoadingState();
}
