package app.screen2

import app.screen3.ScreenInfo

/**
 * Holds the screen info it is given and adds nothing to it.
 */
class ScreenInfoHolder(val screenInfo: ScreenInfo)
