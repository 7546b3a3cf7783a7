package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FloatState {

    public float fallback;
    public MutableStateFlow valueFlow;

    public final float getValue() {
        // Reads the current flow value; fallback is not used here, and a non-Number value throws.
        return ((Number) valueFlow.getValue()).floatValue();
    }
}
