package app.ads2

import logging.Logger

/** Debug log line of the ads code ("ADS: ..."). */
internal fun logd(message: String) = Logger.d(message)
