package app.subscription6;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaListConverter;

import app.database.adapters.MultiEntityInsertAdapter;
import app.util.AnalyticsTracker;

/**
 * Config DAO backed by the transient database. The insert adapter is created with a reference to
 * this object.
 */
public final class SubscriptionDatabase implements SubscriptionConfigDao {
  public final TransientDatabase_Impl database;

  public final CtaListConverter converter = new CtaListConverter();

  public final AnalyticsTracker typeConverter = new AnalyticsTracker(18, (byte) 0);

  public final MultiEntityInsertAdapter configDao;

  @SuppressWarnings("this-escape")
  public SubscriptionDatabase(TransientDatabase_Impl database) {
    this.database = database;
    // Passing this from the constructor lets the adapter see the object before construction has
    // finished. The converter fields above are already set by then.
    this.configDao = new MultiEntityInsertAdapter(this, 5);
  }
}
