/*
 * In-memory state for one session: flags and a category map that the feed reads and writes
 * directly, plus five independent once-per-session gates.
 */
package session

/**
 * What the news feed remembers for one app session: one-time flags (feed shuffle, persistent
 * widget reset, startup metrics), the session in which the notification banner prompt was shown,
 * the category each generic card was last reported under, and which widgets' shown and scrolled
 * events were already sent (each is sent once per session).
 */
class NewsFeedAppSessionProps {
    var shouldShuffleFeed: Boolean = true
    var persistentWidgetReset: Boolean = false
    var startupMetricsFlushed: Boolean = false
    /**
     * -1 until a session count is stored.
     */
    var notificationShownSessionCount: Long = -1L
    val cardCategoryIds: MutableMap<Long, Long> = HashMap()

    /**
     * Each gate is its own set, so the same id passes once per gate. For example, shouldTrack(5)
     * is true and then false, while shouldTrackShown(5) is still true. HashSet also takes null, so
     * a null id passes each gate once.
     */
    private val trackedIds = HashSet<Any?>()
    private val shownIds = HashSet<Any?>()
    private val scrolledIds = HashSet<Any?>()
    private val widgetShownIds = HashSet<Any?>()
    private val widgetScrolledIds = HashSet<Any?>()

    /** True the first time an id is asked about in this session, false after. */
    fun shouldTrack(id: Any?): Boolean = trackedIds.add(id)

    fun shouldTrackShown(id: Any?): Boolean = shownIds.add(id)

    fun shouldTrackScrolled(id: Any?): Boolean = scrolledIds.add(id)

    fun shouldTrackWidgetShown(id: Any?): Boolean = widgetShownIds.add(id)

    fun shouldTrackWidgetScrolled(id: Any?): Boolean = widgetScrolledIds.add(id)
}
