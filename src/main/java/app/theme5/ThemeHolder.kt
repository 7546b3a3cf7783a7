/*
 * Holds an AppThemeLocalDataSource, exposed as a read-only property.
 */
package app.theme5

import app.theme4.AppThemeLocalDataSource

class ThemeHolder(val appThemeLocalDataSource: AppThemeLocalDataSource)
