/*
 * Declares a ViewModel with no state or behaviour beyond its base class.
 */
package app.factory;

import androidx.lifecycle.ViewModel;

public final class QrScannerViewModel extends ViewModel {}
