package app.subscription6;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

import app.database.queries2.SubscriptionStatusInsertAdapter;

/**
 * Status DAO over the transient database. It owns one insert adapter, built with id 8.
 */
public final class SubscriptionStatusDao2 implements SubscriptionStatusDao {
  public final TransientDatabase_Impl database;

  public final SubscriptionStatusInsertAdapter adapter;

  public SubscriptionStatusDao2(TransientDatabase_Impl database) {
    this.database = database;
    this.adapter = new SubscriptionStatusInsertAdapter(8);
  }
}
