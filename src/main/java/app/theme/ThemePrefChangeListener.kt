/*
 * Forwards shared-preference changes into a producer scope. Each public constructor fixes a kind
 * and a source type. For kinds 0 and 1, a dark_mode change sends Success with the current darkMode
 * value. For kind 2, a qr_info_title change sends the current title. All other keys are ignored.
 * trySend never suspends, and its result is discarded, so a value the channel refuses is dropped.
 */
package app.theme

import app.prefs.listeners.SharedPrefListener
import app.result.Success
import app.rewards.api.QrScanLocalDataSource
import app.theme4.AppThemeLocalDataSource
import kotlinx.coroutines.channels.ProducerScope

class ThemePrefChangeListener private constructor(
    // Selects which preference source this listener forwards to the scope.
    private val kind: Int,
    private val producerScope: ProducerScope<*>,
    private val source: Any
) : SharedPrefListener {

    /**
     * Kind 0 reads darkMode from the ThemePrefsHolder's preferences.
     */
    constructor(
        themeFlow: ProducerScope<Success<Int>>,
        themeHolder: ThemePrefsHolder
    ) : this(0, themeFlow, themeHolder)

    /**
     * Kind 1 reads darkMode from the AppThemeLocalDataSource's preferences.
     */
    constructor(
        themeFlow: ProducerScope<Success<Int>>,
        appThemeDataSource: AppThemeLocalDataSource
    ) : this(1, themeFlow, appThemeDataSource)

    /**
     * Kind 2 sends the QR info title, which may be null.
     */
    constructor(
        textFlow: ProducerScope<String?>,
        daoFactory: QrScanLocalDataSource
    ) : this(2, textFlow, daoFactory)

    /**
     * The casts rely on each constructor pairing its kind with the matching scope and source
     * types. Building an instance any other way would fail with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSharedPrefChanged(key: String) {
        when (kind) {
            0 -> {
                if (key == "dark_mode") {
                    val themeHolder = source as ThemePrefsHolder
                    (producerScope as ProducerScope<Success<Int>>)
                        .trySend(Success(themeHolder.themeSharedPreferences.get().darkMode))
                }
            }
            1 -> {
                if (key == "dark_mode") {
                    val appThemeDataSource = source as AppThemeLocalDataSource
                    (producerScope as ProducerScope<Success<Int>>)
                        .trySend(Success(appThemeDataSource.appThemeSharedPreferences.get().darkMode))
                }
            }
            else -> {
                if (key == "qr_info_title") {
                    val daoFactory = source as QrScanLocalDataSource
                    val value = daoFactory.rewardsSharedPreferences.get().qrInfoTitle
                    (producerScope as ProducerScope<String?>).trySend(value)
                }
            }
        }
    }
}
