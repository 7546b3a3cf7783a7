/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package card.actions;

public final class CardActionsStub {
}
