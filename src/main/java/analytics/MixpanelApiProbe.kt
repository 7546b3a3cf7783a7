package analytics

import android.app.Activity

/**
 * The QR scanner's tracker (QrScannerFragment.tracker), made from the screen's activity; the screen
 * calls no member of it (its events go through the view model's ScreenAnalytics).
 */
class MixpanelApiProbe(val activity: Activity)
