package app.lanvivik

import rashifalapi.RalmetoService

/**
 * Holds the RalmetoService (the remote source of the horoscope page); no behaviour of its own.
 */
class RalmetoApiHolder(
    val ralmetoApi: RalmetoService
){}
