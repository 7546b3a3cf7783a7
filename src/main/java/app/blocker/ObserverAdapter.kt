package app.blocker

import androidx.lifecycle.Observer
import com.valbeto.features.newsfeed.feed.ui.UiStateObserver
import app.imagestory.ImageStoryObserver
import app.profile.FeedbackCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps one of several function types behind a single LiveData Observer; id selects the cast, so
 * the id and the real type of target must agree or a ClassCastException is thrown.
 */
class ObserverAdapter(
    val target: Function1<*, *>,
    val id: Int
) : Observer<Any?>, FunctionAdapter {

    /**
     * Every emitted value, including null, is passed straight to the wrapped function without
     * checks.
     */
    override fun onChanged(param: Any?) {
        when (id) {
            // Ids that share a target type are grouped
            0, 2, 3, 4, 5, 6, 7, 8 -> (target as FeedLoadResult).invoke(param)
            1 -> (target as ImageStoryObserver).invoke(param)
            9 -> (target as FeedbackCallback).invoke(param)

            // Default case for id > 9 maps to UiStateObserver
            else -> (target as UiStateObserver).invoke(param)
        }
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same target compare equal
     * and removeObserver can find the registered one.
     */
    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Retrieves the original functional interface instance this adapter is wrapping.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (id) {
            // Ids that share a delegate type are grouped
            0, 2, 3, 4, 5, 6, 7, 8 -> target as FeedLoadResult
            1 -> target as ImageStoryObserver
            9 -> target as FeedbackCallback
            // Default case for id > 9 maps to UiStateObserver
            else -> target as UiStateObserver
        }
    }
}
