/*
 * Runs one of two steps of saving a SubscriptionStatusEntity, chosen by id. With id 0 the argument
 * is a continuation, and ResultUtils.saveStatus gets the dao and entity. With any other id the
 * argument is a SQLite connection, dao.adapter inserts the entity, and Unit is returned.
 */
package app.subscription6;

import results.ResultUtils;

import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.functions.Function1;

public final class SaveStatusLambda implements Function1 {
  public final int id;

  public final SubscriptionStatusDao2 dao;

  public final SubscriptionStatusEntity entity;

  public SaveStatusLambda(SubscriptionStatusDao2 dao,
      SubscriptionStatusEntity entity, int id) {
    this.id = id;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.id) {
      case 0: {
        Continuation continuation = (Continuation)arg;
        SubscriptionStatusDao2 dao = this.dao;
        // Fails with NullPointerException here if dao is null, before saveStatus runs.
        dao.getClass();
        return ResultUtils.saveStatus(dao, this.entity, continuation);
      }
      default: {
        SQLiteConnection _connection = (SQLiteConnection)arg;
        this.dao.adapter.insert(_connection, this.entity);
        return Unit.INSTANCE;
      }
    }
  }
}
