/*
 * Exposes one shared QrInfoDiffCallback instance, created at class initialisation.
 */
package app.factory;

public abstract class ProviderModule {
	public static final QrInfoDiffCallback INSTANCE = new QrInfoDiffCallback();

}
