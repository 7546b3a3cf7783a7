package app.image2

/** The size used when a share or download names none: no resize (0 x 0). */
@JvmField
val DefaultImageSize: ImageSize = ImageSize(0, 0)
