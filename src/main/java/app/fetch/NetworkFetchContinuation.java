/*
 * Resume state for SeriesWidgetResource.fetchFromNetwork; its entry, key and state fields are not
 * set by this class.
 */
package app.fetch;

import app.fetch.SubCatsStoriesRepositoryImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkFetchContinuation extends ContinuationImpl {
  public SubCatsStoriesRepositoryImpl entry;
  public String key;
  public NetworkFetchState state;
  public int label;
  public final SeriesWidgetResource repository;
  public Object result;

  public NetworkFetchContinuation(SeriesWidgetResource seriesWidgetResource, ContinuationImpl continuation) {
    super(continuation);
    this.repository = seriesWidgetResource;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // Resuming stores the result, sets label's top bit and calls fetchFromNetwork with this object
    // as its only argument.
    return this.repository.fetchFromNetwork(this);
  }
}
