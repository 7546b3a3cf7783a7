/*
 * Wraps a single ScreenInfo in a read-only property and adds no behaviour.
 */
package app.screen4

import app.screen3.ScreenInfo

class ScreenInfoHolder(val screenInfo: ScreenInfo)
