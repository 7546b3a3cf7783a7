/*
 * Holds a ScreenInfo; the secondary constructor takes a Context and discards it.
 */
package app.di15

import android.content.Context
import app.screen3.ScreenInfo

class ScreenModule(val screenInfo: ScreenInfo) {

    constructor(context: Context?, screenInfo: ScreenInfo) : this(screenInfo)
}
