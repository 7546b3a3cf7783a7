/*
 * Implements DatabaseListWriter over a TransientDatabase_Impl: delete-all, bulk insert and
 * question lookup each pass this instance and the continuation on to TransientDaoQueries. Its
 * insertAdapter field is the one InsertAction uses to insert a list and return the new ids.
 */
package app.cache.db;

import java.util.List;
import kotlin.coroutines.Continuation;
import app.callbacks.MultiEntityInsertAdapter;
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class TransientDaoImpl extends DatabaseListWriter {

   public final TransientDatabase_Impl database;
   public final MultiEntityInsertAdapter insertAdapter = new MultiEntityInsertAdapter(17);

    public TransientDaoImpl(TransientDatabase_Impl database){
       this.database = database;
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return TransientDaoQueries.deleteAll(this, continuation);
    }

    @Override
    public Object insertAll(List twitterLiveEntity, Continuation continuation) {
        return TransientDaoQueries.insertAll(this, twitterLiveEntity, continuation);
    }

    @Override
    public Object getFeedbackQuestions(String contentType, Continuation continuation) {
        return TransientDaoQueries.getFeedbackQuestions(this, contentType, continuation);
    }
}
