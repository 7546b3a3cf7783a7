/*
 * Continuation frame that keeps DataSyncTask.deleteNotificationCategories resumable: on resume it
 * records the delivered value and calls that method again with null and itself.
 */
package app.subscription.mapper;

import app.bottomsheet.DataSyncTask;

import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CategoryContinuation extends ContinuationImpl {

  public ApiNotificationCategoryDTO category;

  public Object result;

  public int label;
  public final DataSyncTask repository;

  public CategoryContinuation(DataSyncTask dataSyncTask, Continuation continuation) {
    super(continuation);
    this.repository = dataSyncTask;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647 and the
    // other bits are kept.
    this.label |= Integer.MIN_VALUE;
    return this.repository.deleteNotificationCategories(null, this);
  }
}
