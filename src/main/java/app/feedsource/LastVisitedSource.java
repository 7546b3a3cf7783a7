package app.feedsource;

/**
 * Declares no methods; the DAO implements it.
 */
public interface LastVisitedSource {}
