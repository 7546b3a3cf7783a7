/*
 * Implements SubscriptionStatusDao by handing itself to SubscriptionDaoQueries for each save,
 * clear, read and stream call. It keeps the database handle plus an insert adapter that
 * SaveStatusLambda uses for the row write.
 */
package app.subscription6;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SubscriptionStatusDao2 implements SubscriptionStatusDao {
  public final TransientDatabase_Impl database;

  public final MultiEntityInsertAdapter adapter;

  public SubscriptionStatusDao2(TransientDatabase_Impl database) {
    this.database = database;
    // The adapter is built from the number 8 alone and does not receive this DAO or its database.
    this.adapter = new MultiEntityInsertAdapter(8);
  }

  @Override
  public final Object saveStatus(SubscriptionStatusEntity entity, Continuation continuation) {
    return SubscriptionDaoQueries.saveStatus(this, entity, continuation);
  }

  @Override
  public final Object clearSubscriptionStatus(Continuation continuation) {
    return SubscriptionDaoQueries.clearSubscriptionStatus(this, continuation);
  }

  @Override
  public final SubscriptionStatusEntity getSubscriptionStatus() {
    return SubscriptionDaoQueries.getSubscriptionStatus(this);
  }

  @Override
  public final Flow getSubscriptionStatusStream() {
    return SubscriptionDaoQueries.getSubscriptionStatusStream(this);
  }

  /**
   * Delegates to the same stream query as getSubscriptionStatusStream, so both methods return
   * flows from one query.
   */
  @Override
  public final Flow getSubscription() {
    return SubscriptionDaoQueries.getSubscriptionStatusStream(this);
  }
}
