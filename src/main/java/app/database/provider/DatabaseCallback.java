/*
 * Two callbacks, one for when a database is created and one for when it is opened.
 */
package app.database.provider;

public interface DatabaseCallback {
    void onCreate();

    void onOpen();
}
