package app.feed.data

/**
 * Suspend block that runs [VideoFeedSync.refreshFromTransient] on the given repository.
 */
internal class RefreshFeedLambda(private val repository: VideoFeedSync) : suspend () -> Any? {

    /**
     * Returns whatever refreshFromTransient returns, unchanged.
     */
    override suspend operator fun invoke(): Any? = repository.refreshFromTransient()
}
