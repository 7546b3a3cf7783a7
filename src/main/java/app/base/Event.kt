package app.base

/**
 * An [Event] wraps a piece of content which should be consumed at most once.
 *
 * [Event]s can be useful for things like handling navigation events
 * in conjunction with LiveData, where the content is some sort of intent or message
 * that should only be executed once.
 *
 * Usage:
 * ExamplePage contains a "Learn More" button which navigates the user to the
 * LearnMoreActivity. We don't want to recreate LearnMoreActivity if him
 * rotate his device back to the ExamplePage, so we listen for
 * [Event] in onCreate and check whether or not it has been handled
 * before we invoke markdownIntent and launch LearnMoreActivity.
 *
 * class ExamplePage : AppCompatActivity() {
 *   override fun onCreate(savedInstanceState: Bundle) {
 *      // Observe the LiveData, passing in this activity as the LifecycleOwner and a
 *      // storeObserver
 *     viewModel.data.observe(this, {
 *       // Only proceed if the event has never been handled -- simple.
 *       it.getContentIfNotHandled()?.let {
 *         startActivity(LearnMoreActivity.markdownIntent(it));
 *       }
 *     })
 *   }
 * }
 *
 * @param content - The content that hasn't been handled yet.
 */
class Event<out T>(val content: T) {

    /**
     * hasBeenHandled - Variable referencing whether or not this [Event] has
     * been handled.
     */
    var hasBeenHandled = false

    /**
     * IF [hasBeenHandled] is true, then return null. If [hasBeenHandled] is
     * false, then mark the handled status true & return the content.
     */
    fun getContentIfNotHandled(): T? {
        // Not synchronized: two threads calling at once could both see false and both receive the
        // content.
        return if (hasBeenHandled) {
            null
        } else {
            // Marking before returning means a second call gets null even if the first caller
            // ignored the content.
            hasBeenHandled = true
            content
        }
    }

    /**
     * equals - Check whether or not this [Event] is equal to another object.
     *
     * @param   [other] - [Any] object that we're comparing this [Event] to.
     * @return  Boolean - Whether or not the objects content and handled status
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using "is" keeps equality symmetric if a subclass
        // is ever compared.
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        // Handled status takes part, so an event stops equaling an unhandled copy with the same
        // content once consumed.
        return content == other.content
                && hasBeenHandled == other.hasBeenHandled
    }

    /**
     * hashCode - Combines the hash code of the content associated with this [Event]
     * (0 if [content] is null) with its handled status.
     *
     * @return Int -- The combined hash code.
     */
    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false.
        return 31 * (content?.hashCode() ?: 0) + if (hasBeenHandled) 1231 else 1237
    }
}
