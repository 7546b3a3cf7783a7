/*
 * Two ways a selection can arise: by hand or by inference.
 */
package events;

public enum SelectionSource {

    MANUAL,
    INFERENCE
}
