package app.metrics

/**
 * A row that a ViewTracker saw on screen long enough to count as an impression.
 */
interface ImpressionItem
