/*
 * Four shared StateType constants with no fields declared here. Code tells them apart by which
 * constant it holds.
 */
package app.podcast.player;

import sdkinternal.StateType;

public final class LoadStateType extends StateType {
    public static final LoadStateType LOAD_STATE_K = new LoadStateType();
    public static final LoadStateType LOAD_STATE_L = new LoadStateType();
    public static final LoadStateType LOAD_STATE_M = new LoadStateType();
    public static final LoadStateType LOAD_STATE_N = new LoadStateType();
}
