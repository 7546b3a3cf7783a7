package detail

/**
 * The presenter variable of the edition pages' binding (EpaperDetailBinding2): the screen that
 * takes the crop button's tap (EpaperDetailFragment).
 */
interface EpaperDetailPresenter
