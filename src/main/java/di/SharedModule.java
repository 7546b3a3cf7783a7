package di;

import state.UiState;

/**
 * Stateless singleton UI state; compare by identity with INSTANCE.
 */
public final class SharedModule implements UiState {
    public static final SharedModule INSTANCE = new SharedModule();
}
