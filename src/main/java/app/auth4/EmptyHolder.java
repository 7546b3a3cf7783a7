/*
 * A final class with no fields, methods or constructors declared.
 */
package app.auth4;

public final class EmptyHolder {}
