/*
 * Keeps the signed-in user's id, cut to its first 1024 characters, in one process-wide field. Any
 * code can read the field, but only update writes it.
 */
package identity

/**
 * Sets the signed-in user's id as the user of the crash reports (the crash reporting SDK cannot
 * run here: the id is kept for the reports this process writes). [kind] is the module id the
 * application passes.
 */
class UserIdentityUpdater(val kind: Int) {

    fun update(userId: String?) {
        // A null id (signed out) leaves the last id in place, as the crash reporter does.
        if (userId != null) {
            crashReportUserId = userId.take(MAX_LENGTH)
        }
    }

    companion object {
        private const val MAX_LENGTH = 1024

        /**
         * Volatile, so a write made by update on one thread is seen by readers on other threads.
         */
        @Volatile
        var crashReportUserId: String? = null
            private set
    }
}
