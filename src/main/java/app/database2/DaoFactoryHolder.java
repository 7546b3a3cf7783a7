/*
 * Offers one empty shared instance through INSTANCE; the private constructor allows no other.
 */
package app.database2;

/**
 * The companion of DaoFactory (the news_feed_read_story DAO). It holds nothing; the DAO's queries
 * are on the interface.
 */
public final class DaoFactoryHolder {
    public static final DaoFactoryHolder INSTANCE = new DaoFactoryHolder();

    private DaoFactoryHolder() {
    }
}
