package host

/** Marks the Application that holds the core dependency graph (BaseApplication.coreComponent). */
interface ComponentHost
