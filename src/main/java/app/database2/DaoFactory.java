package app.database2;

/**
 * Exposes the holder's single instance as Companion.
 */
public interface DaoFactory {
    public static final DaoFactoryHolder Companion = DaoFactoryHolder.INSTANCE;
}
