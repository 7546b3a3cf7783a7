package app.ui.clicks;

/**
 * Holds one shared DefaultHolderB instance, created when the class loads.
 */
public final class DefaultHolderB extends DaoFactoryHolder {

  public static final DefaultHolderB INSTANCE = new DefaultHolderB();
}
