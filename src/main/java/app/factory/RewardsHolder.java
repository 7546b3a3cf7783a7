/*
 * Provides a single shared RewardsHolder, created eagerly when the class initialises.
 */
package app.factory;

public final class RewardsHolder extends RewardsHolderBase{
	public static final RewardsHolder INSTANCE = new RewardsHolder();

}
