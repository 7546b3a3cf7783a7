package app.analytics.bridge

/**
 * The core binding that app.di13.SwitchingProvider hands out for id 23 (DependencyGraph.analyticsBridge()).
 * No caller uses a member of it.
 */
class AnalyticsBridge
