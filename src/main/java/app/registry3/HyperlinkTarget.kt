/*
 * Closed set of link destinations; code that switches on it must also handle UNKNOWN.
 */
package app.registry3

/**
 * Where a hyperlink opens: a native screen, the app's web view, a PDF viewer or the browser.
 */
enum class HyperlinkTarget {
    UNKNOWN,
    APP_NATIVE,
    APP_WEB,
    PDF,
    EXTERNAL_WEB,
    APP_INTERNAL_WEB_VIEW,
}
