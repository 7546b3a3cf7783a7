package rating

import initializer.ValueInitializer
import lazyfactory.LazyFactory
import lazyvalue.LazyValue
import app.rating2.RatingConfig

/**
 * Holds the rating config together with a lazily created value initialised from 9.
 */
class AppRatingHolder(
    val appRatingLocalDataSource: RatingConfig,
) {
    val lazyValue: LazyValue = LazyFactory.create(ValueInitializer(9))
}
