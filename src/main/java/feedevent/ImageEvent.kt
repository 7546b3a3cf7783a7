package feedevent

import galnemex.VideoEvent

/** An event of an image row of the video feed (the row's image was unbound). */
class ImageEvent : VideoEvent()
