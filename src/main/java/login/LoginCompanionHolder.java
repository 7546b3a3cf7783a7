/*
 * Holds one shared LoginCompanion instance, created when the class is first loaded.
 */
package login;

public abstract class LoginCompanionHolder {
    public static final LoginCompanion Companion = new LoginCompanion();
}
