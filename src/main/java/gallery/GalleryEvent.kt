package gallery

/**
 * One-off actions of the full-image gallery, sent by GalleryViewModel to FullImageGalleryFragment.
 */
sealed class GalleryEvent {
    /** The close button was tapped: the screen leaves. */
    object Close : GalleryEvent()
}
