/*
 * Combines two inputs into one output for three flows, picked by kind, as a Kotlin three-argument
 * suspend lambda that never suspends. invoke makes a copy with the third argument as continuation,
 * stores the first two arguments in value and input, and runs invokeSuspend, which reads them
 * back. Kind 0 rebuilds a Result's payload together with a list. Kind 1 logs and turns an
 * IntermediateState plus trending-topic data into a UI state. Other kinds pair a subscription
 * status with its config.
 */
package app.subscription.mapper;

import search.feed.ExpireIntermediateState;
import search.feed.ExpireUiState;
import search.feed.IntermediateState;
import search.feed.LoadedIntermediateState;
import search.feed.LoadedUiState;
import search.feed.NetworkIntermediateState;
import search.feed.NetworkUiState;
import search.feed.RefreshedIntermediateState;
import search.feed.VideoFeedViewModel;

import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData;
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData;
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData;
import com.google.android.gms.internal.measurement.J1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import app.result.Failure;
import app.result.Loading;
import app.result.Result;
import app.result.Success;
import app.result.CitySelectionIdle;

import kotlin.coroutines.Continuation;

public final class StateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  /**
   * Set only on the copy made by invoke; the receiver's fields stay untouched, so repeated invoke
   * calls do not share inputs.
   */
  public Object value;
  public Object input;
  public final int kind;

  public StateMapper(int arity, Continuation continuation, int kind) {
    super(arity, continuation);
    this.kind = kind;
  }

  @Override // kotlin.jvm.functions.Function3
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // The casts check argument types up front; a wrong type throws ClassCastException before any
    // mapping.
    switch (this.kind) {
      case 0:
        StateMapper stateMapper = new StateMapper(3, (Continuation) obj3, 0);
        stateMapper.value = (Result) obj;
        stateMapper.input = (List) obj2;
        return stateMapper.invokeSuspend(Unit.INSTANCE);
      case 1:
        StateMapper stateMapper2 = new StateMapper(3, (Continuation) obj3, 1);
        stateMapper2.value = (IntermediateState) obj;
        stateMapper2.input = (TrendingTopicWidgetData) obj2;
        return stateMapper2.invokeSuspend(Unit.INSTANCE);
      // Any kind other than 0 or 1 builds a copy with kind 2, so the copy runs the subscription
      // branch.
      default:
        StateMapper stateMapper3 = new StateMapper(3, (Continuation) obj3, 2);
        stateMapper3.value = (SubscriptionStatusEntity) obj;
        stateMapper3.input = (SubscriptionConfigEntity) obj2;
        return stateMapper3.invokeSuspend(Unit.INSTANCE);
    }
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    Object mappedResult;
    switch (this.kind) {
      case 0:
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        List list = (List) this.input;
        // Success and CitySelectionIdle keep their wrapper type, with the payload cast to
        // ApiNotificationCategoryDTO and rebuilt together with the list through J1_2.p().
        if (result instanceof Success) {
          mappedResult =
              new Success(
                  new J1_2((ApiNotificationCategoryDTO) ((Success) result).data, list).p());
        } else if (result instanceof CitySelectionIdle) {
          mappedResult =
              new CitySelectionIdle(
                  new J1_2((ApiNotificationCategoryDTO) ((CitySelectionIdle) result).data, list)
                      .p());
        } else {
          // Failure and Loading pass through as the same object; any other Result subtype throws
          // NoWhenBranchMatchedException.
          if (!(result instanceof Failure) && !(result instanceof Loading)) {
            throw new NoWhenBranchMatchedException();
          }
          mappedResult = result;
        }
        return mappedResult;
      case 1:
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        IntermediateState intermediateState = (IntermediateState) this.value;
        TrendingTopicWidgetData trendingTopicWidgetData =
            (TrendingTopicWidgetData) this.input;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // only build the log message when a logger is installed
        if (timber.log.Timber.treeCount() > 0) {
          List<TrendingTopicData> trendingTopics;
          Integer topicCount;
          // topicCount stays null when the widget data or its topic list is null, and the message
          // then shows "null".
          if (trendingTopicWidgetData != null
              && (trendingTopics = trendingTopicWidgetData.getTrendingTopics()) != null) {
            topicCount = new Integer(trendingTopics.size());
          } else {
            topicCount = null;
          }
          // Priority 2 is Android's verbose level; the null argument means no throwable is
          // attached.
          logger.log(
              2,
              null,
              "collecting Intermediate state -> "
                  + intermediateState
                  + " , trending topic size -> "
                  + topicCount);
        }
        Object uiState;
        // Each IntermediateState subtype maps to one UI state: RefreshedIntermediateState yields a
        // VideoFeedViewModel, and only the network case drops the trending data and keeps
        // networkState.
        if (intermediateState instanceof ExpireIntermediateState) {
          uiState = new ExpireUiState(trendingTopicWidgetData);
        } else if (intermediateState instanceof LoadedIntermediateState) {
          uiState = new LoadedUiState(trendingTopicWidgetData);
        } else if (intermediateState instanceof RefreshedIntermediateState) {
          uiState = new VideoFeedViewModel(trendingTopicWidgetData);
        } else {
          // An unlisted subtype throws NoWhenBranchMatchedException; in the other three cases the
          // widget data may be null and is passed on as is.
          if (!(intermediateState instanceof NetworkIntermediateState)) {
            throw new NoWhenBranchMatchedException();
          }
          uiState =
              new NetworkUiState(((NetworkIntermediateState) intermediateState).networkState);
        }
        return uiState;
      default:
        CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Pairs the status and config unchanged, in that order.
        return new SubscriptionData(
            (SubscriptionStatusEntity) this.value,
            (SubscriptionConfigEntity) this.input);
    }
  }
}
