package app.cache.db;

import app.callbacks.MultiEntityInsertAdapter;
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

/**
 * DAO bound to the transient database with its own insert adapter.
 */
public final class TransientDao extends FeedbackDao {

   public final TransientDatabase_Impl database;
   /**
    * The adapter is created once per DAO and reused for every insert.
    */
   public final MultiEntityInsertAdapter insertAdapter = new MultiEntityInsertAdapter((int)16);

    public TransientDao(TransientDatabase_Impl database){
       this.database = database;
    }
}
