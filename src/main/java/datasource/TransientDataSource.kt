package datasource

/**
 * Hands the screen that owns a list on to its adapter, which calls back into that screen
 * (ImageCarouselAdapter reaches FullImageGalleryFragment's view model through [target]).
 */
class TransientDataSource(val target: Any)
