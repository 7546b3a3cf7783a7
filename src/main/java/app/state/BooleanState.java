package app.state;

import Hi.d0_2;

/**
 * Holds a boolean flag alongside a d0_2 flow.
 */
public final class BooleanState {

    public boolean flag;
    public d0_2 flow;
}
