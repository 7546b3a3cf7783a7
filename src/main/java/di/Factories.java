/*
 * Exposes one shared CountryCodeDiffCallback, created when the class is first initialized.
 */
package di;

public abstract class Factories {
    public static final CountryCodeDiffCallback factory = new CountryCodeDiffCallback();
}
