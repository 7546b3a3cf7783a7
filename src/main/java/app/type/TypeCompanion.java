/*
 * Holds two shared static instances, one TypeCompanion and one DummyType, created when the class
 * loads.
 */
package app.type;

public final class TypeCompanion {
    public static final TypeCompanion instance = new TypeCompanion();
    public static final DummyType dummy = new DummyType();
}
