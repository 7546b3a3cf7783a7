/*
 * Single shared UiState instance with no fields, reached through INSTANCE.
 */
package cysatra;

import state.UiState;

public final class CysaTraHolder implements UiState {
    public static final CysaTraHolder INSTANCE = new CysaTraHolder();
}
