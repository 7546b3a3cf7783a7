/*
 * Carries resume state for RangeUtils.updateItems; items and owner are kept here between
 * suspensions.
 */
package app.feedsource;

import app.ranges.RangeUtils;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
  public List items;
  public int label;
  public CategoryDao owner;
  public Object result;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the top bit marks a resumption. updateItems is then re-entered with null arguments
    // and this object.
    this.label |= Integer.MIN_VALUE;
    return RangeUtils.updateItems(null, null, false, this);
  }

  public ListContinuation(Continuation continuation) {
    super(continuation);
  }
}
