package app.state;

import Hi.d0_2;

public final class FloatState {

    public float fallback;
    public d0_2 valueFlow;

    public final float getValue() {
        // Reads the current flow value; fallback is not used here, and a non-Number value throws.
        return ((Number) valueFlow.getValue()).floatValue();
    }
}
