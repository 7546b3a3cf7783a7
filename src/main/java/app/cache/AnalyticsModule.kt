package app.cache

/** The analytics slot of the bookmark graph's builder; the graph reads nothing from it. */
class AnalyticsModule
