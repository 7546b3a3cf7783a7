package app.dbcomponent

/**
 * The database component that the feature graphs are built with (their builders' dBComponent);
 * [DatabaseComponentImpl] is the one implementation.
 */
interface DatabaseComponent
