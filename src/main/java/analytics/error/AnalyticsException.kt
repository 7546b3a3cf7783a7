package analytics.error

/**
 * @param message The detailed message for the exception.
 */
internal class AnalyticsException(message: String) : RuntimeException(message) {
    // The int argument is not used.
    constructor(message: String, code: Int) : this(message)
}
