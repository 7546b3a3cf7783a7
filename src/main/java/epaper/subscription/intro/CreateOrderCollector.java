/*
 * Pushes flow results into mutable fields of SubscriptionIntroViewModel, with one of two fixed
 * behaviors picked by the constructor. Branch 0 reacts to create-order results: on success it
 * sends the shared open event; when the order fails, it posts the order's message as a toast and a
 * FALSE open event. Branch 1 reacts to intro-text results and maps Loading, Success and Failure to
 * IntroUiState values. emit finishes synchronously and always returns Unit.
 */
package epaper.subscription.intro;

import app.callbacks2.NoWhenBranchException;

import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.base.Event;

import app.facebook.FacebookSdkUtils;

import kotlinx.coroutines.flow.FlowCollector;

import app.subscription.IntroTextData;
import epaper.subscription.model.IntroUiState;

import app.result.CitySelectionIdle;
import app.result.Failure;
import app.result.Loading;
import app.result.Result;
import app.result.Success;

import app.coroutines.base.Unit;

public final class CreateOrderCollector implements FlowCollector {
    /**
     * 0 from the two-argument constructor, 1 from the one-argument one; any value except 0 runs
     * the default path.
     */
    public final int branch;
    public final SubscriptionIntroViewModel viewModel;

    /**
     * The scope argument is neither stored nor used; it only selects this constructor.
     */
    public CreateOrderCollector(CoroutineScope scope, SubscriptionIntroViewModel subscriptionIntroViewModel) {
        this.branch = 0;
        this.viewModel = subscriptionIntroViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.instance;
        switch (this.branch) {
            case 0:
                Result result = (Result) obj;
                CreateOrderData createOrderData = (CreateOrderData) FacebookSdkUtils.unwrapOrNull(result);
                SubscriptionIntroViewModel subscriptionIntroViewModel = this.viewModel;
                if (createOrderData != null) {
                    if (createOrderData.getSuccess()) {
                        // Reuses the shared openEpaperEvent object instead of building a new
                        // Event.
                        subscriptionIntroViewModel.mutableOpenEpaper.setValue(subscriptionIntroViewModel.openEpaperEvent);
                    } else {
                        subscriptionIntroViewModel.mutableToastMessage.setValue(new Event(createOrderData.getMessage()));
                        subscriptionIntroViewModel.mutableOpenEpaper.setValue(new Event(Boolean.FALSE));
                    }
                } else if (!(result instanceof Loading)) {
                    subscriptionIntroViewModel.mutableOpenEpaper.setValue(new Event(Boolean.FALSE));
                }
                // The continuation is never used; no path suspends.
                return unit;
            default:
                Result result2 = (Result) obj;
                boolean equals = result2 instanceof Loading;
                SubscriptionIntroViewModel subscriptionIntroViewModel2 = this.viewModel;
                if (equals) {
                    // Loading sets the two-flag state with the first flag up; Failure, below, sets
                    // the second flag instead.
                    subscriptionIntroViewModel2.mutableUiState.setValue(new IntroUiState(true, false));
                } else if (result2 instanceof Success) {
                    IntroTextData introTextData = (IntroTextData) ((Success) result2).data;
                    // Readers with an active subscription get the open event on mutableButtonEnabled
                    // instead of the intro text state.
                    if (introTextData.isActiveSubscription()) {
                        subscriptionIntroViewModel2.mutableButtonEnabled.setValue(subscriptionIntroViewModel2.openEpaperEvent);
                    } else {
                        subscriptionIntroViewModel2.mutableUiState.setValue(new IntroUiState(false, false, true, introTextData));
                    }
                } else if (result2 instanceof Failure) {
                    subscriptionIntroViewModel2.mutableUiState.setValue(new IntroUiState(false, true));
                } else if (!(result2 instanceof CitySelectionIdle)) {
                    throw new NoWhenBranchException();
                }
                return unit;
        }
    }

    public CreateOrderCollector(SubscriptionIntroViewModel subscriptionIntroViewModel) {
        this.branch = 1;
        this.viewModel = subscriptionIntroViewModel;
    }
}
