package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FloatState {

    public float fallback;
    public MutableStateFlow valueFlow = StateFlowKt.MutableStateFlow(fallback);

    public final float getValue() {
        // Reads the current flow value (it starts at fallback); a non-Number value throws.
        return ((Number) valueFlow.getValue()).floatValue();
    }

    public final void setValue(float value) {
        valueFlow.setValue(value);
    }
}
