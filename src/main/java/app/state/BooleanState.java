/*
 * A plain holder of a boolean and a MutableStateFlow; the flow stays null until it is assigned.
 */
package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BooleanState {

    public boolean flag;
    public MutableStateFlow flow;
}
