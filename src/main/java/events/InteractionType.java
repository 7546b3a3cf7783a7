/*
 * Three kinds of interaction an event can carry: click, selection and text change.
 */
package events;

public enum InteractionType {

    CLICK,
    SELECTED,
    TEXT_CHANGED
}
