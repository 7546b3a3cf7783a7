/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.login2;

public abstract class AbstractTask {
}
