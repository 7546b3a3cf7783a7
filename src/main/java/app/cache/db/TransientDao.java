/*
 * Implements the feedback dao over a TransientDatabase_Impl by handing each call, with itself and
 * the caller's continuation, to static helpers in TransientDaoQueries; those helpers reach the
 * database and the insert adapter through its public fields.
 */
package app.cache.db;

import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity;
import kotlin.coroutines.Continuation;
import app.callbacks.MultiEntityInsertAdapter;
import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class TransientDao extends FeedbackDao {

   public final TransientDatabase_Impl database;
   public final MultiEntityInsertAdapter insertAdapter = new MultiEntityInsertAdapter(16);

    public TransientDao(TransientDatabase_Impl database){
       this.database = database;
    }

    @Override
    public Object getFeedback(long contentId, Continuation continuation) {
        return TransientDaoQueries.getFeedback(this, contentId, continuation);
    }

    @Override
    public Object save(FeedbackEntity feedbackEntity, Continuation continuation) {
        return TransientDaoQueries.save(this, feedbackEntity, continuation);
    }
}
