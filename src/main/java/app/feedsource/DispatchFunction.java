/*
 * Adapts one of two suspending calls to a Function1 that takes only a Continuation. Kind 0 runs
 * RangeUtils.updateItems on a CategoryDaoImpl, and any other kind runs
 * NewsFeedReadStatusMerger.mergeReadStatus on a NewsFeedRelationLoader; both receive the stored
 * items and flag.
 */
package app.feedsource;

import app.database2.NewsFeedRelationLoader;

import app.database2.NewsFeedReadStatusMerger;

import app.ranges.RangeUtils;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
  public final boolean flag;
  public final int kind;
  public final List items;
  public final Object target;

  public DispatchFunction(Object obj, List list, boolean flag, int kind) {
    this.kind = kind;
    this.target = obj;
    this.items = list;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object obj) {
    int kind = this.kind;
    Continuation continuation = (Continuation) obj;
    switch (kind) {
      case 0:
        // The target must match the kind; a mismatch throws ClassCastException.
        CategoryDaoImpl categoryDaoImpl = (CategoryDaoImpl) this.target;
        categoryDaoImpl.getClass();
        // The call's result, possibly the suspension marker, goes back to the caller unchanged.
        return RangeUtils.updateItems(categoryDaoImpl, this.items, this.flag, continuation);
      default:
        NewsFeedRelationLoader newsFeedRelationLoader = (NewsFeedRelationLoader) this.target;
        newsFeedRelationLoader.getClass();
        return NewsFeedReadStatusMerger.mergeReadStatus(newsFeedRelationLoader, this.items, this.flag, continuation);
    }
  }
}
