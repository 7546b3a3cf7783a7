package bookmark.viewmodel

import androidx.lifecycle.ViewModel
import aldatro.TechLogger

/**
 * Holds only a TechLogger and defines no members.
 */
class BookmarkViewModel constructor(private val bookmarkControllerTelemetry: TechLogger) :
    ViewModel() {}
