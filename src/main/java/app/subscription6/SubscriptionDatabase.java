/*
 * Implements SubscriptionConfigDao by passing itself to static SubscriptionDaoQueries helpers for
 * save, clear and query. It holds the database handle, two converters and an insert adapter, and
 * SaveConfigLambda inserts rows through that adapter.
 */
package app.subscription6;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaListConverter;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;

import converters.StringListConverter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


public final class SubscriptionDatabase implements SubscriptionConfigDao {
  public final TransientDatabase_Impl database;

  public final CtaListConverter converter = new CtaListConverter();

  public final StringListConverter typeConverter = new StringListConverter();

  public final SubscriptionConfigInsertAdapter configDao;

  @SuppressWarnings("this-escape")
  public SubscriptionDatabase(TransientDatabase_Impl database) {
    this.database = database;
    // Field initializers run before this body, so both converters and database are already set
    // when the adapter receives this. configDao itself is still null during that call.
    this.configDao = new SubscriptionConfigInsertAdapter(this);
  }

  @Override
  public final Object saveConfig(SubscriptionConfigEntity entity, Continuation continuation) {
    return SubscriptionDaoQueries.saveConfig(this, entity, continuation);
  }

  @Override
  public final Object clearSubscriptionConfig(Continuation continuation) {
    return SubscriptionDaoQueries.clearSubscriptionConfig(this, continuation);
  }

  @Override
  public final Flow query() {
    return SubscriptionDaoQueries.query(this);
  }
}
