/*
 * Maps a pair to a fresh LiveData that holds whether its two halves differ.
 */
package app.profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.Event

/**
 * The profile screen's submit switch (the role of the R8-merged app.videofeed.dao.CallableLambda
 * kind 8): a (loaded, edited) pair gives Event(true) when the edit differs from what was loaded.
 */
class SubmitEnabledMapper : (Any) -> LiveData<Event<Boolean>> {
    override fun invoke(input: Any): LiveData<Event<Boolean>> {
        // Any input other than a Pair throws ClassCastException; the halves are compared with
        // equals, so two equal data objects count as unchanged.
        val pair = input as Pair<*, *>
        // For example, (a, a) gives Event(false), while (a, b) gives Event(true).
        return MutableLiveData(Event(pair.first != pair.second))
    }
}
