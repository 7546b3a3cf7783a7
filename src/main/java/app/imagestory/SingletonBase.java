/*
 * Abstract base with no members, extended by Singleton.
 */
package app.imagestory;

public abstract class SingletonBase {
}
