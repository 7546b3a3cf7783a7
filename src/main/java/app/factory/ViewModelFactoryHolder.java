package app.factory;

public abstract class ViewModelFactoryHolder {
  /**
   * Kind 0 makes the factory produce a QrScannerViewModel.
   */
  public static final ViewModelFactory INSTANCE = new ViewModelFactory(0);
}
