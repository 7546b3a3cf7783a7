package app.videofeed.dao;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.common.GifSpanFactory;
import app.converters.DateConverters;
import app.database3.EntityUpdateAdapter;

/**
 * Holds the database handle and the shared converters that the paging sources and adapters read
 * through this object.
 */
public final class VideoFeedDaoImpl implements VideoFeedDao {
    public final AppCoreDatabase_Impl database;
    public final DateConverters converters = new DateConverters();
    public final VideoDetailEntityAdapter insertAdapter;
    public final VideoDetailEntityAdapter updateAdapter;
    public final GifSpanFactory arrayHolder;

    public VideoFeedDaoImpl(AppCoreDatabase_Impl database) {
        this.database = database;
        // The two adapters differ only by variant, 0 and 1, which select their behaviour; they
        // must keep these values.
        this.insertAdapter = new VideoDetailEntityAdapter(this, 0);
        this.updateAdapter = new VideoDetailEntityAdapter(this, 1);
        this.arrayHolder = new GifSpanFactory(11);
        new EntityUpdateAdapter(this, 1);
    }
}
