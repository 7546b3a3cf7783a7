package ftue

import kotlinx.coroutines.CoroutineDispatcher

class FtueManager(
        val ftueSharedPreferences: FtueSharedPreferences,
        val ftueSessionProps: FtueSessionProps,
        val dispatcher: CoroutineDispatcher
) {

    /**
     * True when the key is not in this session's seen set; nothing here adds to that set.
     */
    fun isUnseen(key: String): Boolean {
        return !ftueSessionProps.seenKeys.contains(key)
    }

    fun setCategoryProfileFtueState(state: FtueState) {
        // Stores the enum's value field, which the profile flow reads back as an ordinal, so the
        // two must agree.
        ftueSharedPreferences.categoryPreferenceProfileFtueState = state.value
    }
}
