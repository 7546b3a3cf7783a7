/*
 * Types 0 and 1 both call repoResult.retry() and return its result. Any other type returns the
 * fragment's viewModelFactory without retrying.
 */
package app.bookmark

import com.valbeto.features.bookmark.ui.BookmarkFragment

class BookmarkRetryAction(
    private val fragment: BookmarkFragment,
    private val type: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                fragment.viewModel.repoResult.retry()
            }

            1 -> {
                fragment.viewModel.repoResult.retry()
            }

            else -> fragment.viewModelFactory

        }
    }
}
