/*
 * Observes Event values for FeedbackFragment and turns each string payload into one feedback
 * action, with kind choosing which action. Kind 0 and the default kind build an intent through
 * FeedbackIntentBuilder from the view model's AppActions and start it from the app context. Kinds
 * 1 and 2 delegate to sendFeedbackEmail and sendFeedbackChat. A telemetry label is recorded
 * through trackFeedbackShared only when the action actually went out.
 */
package app.profile;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.base.Event;
import app.feedback.FeedbackIntentBuilder;
import app.share.AppActions;

import com.valbeto.features.profile.ui.profile.FeedbackFragment;

public final class FeedbackObserver implements Observer {
    public final int kind;
    public final FeedbackFragment fragment;

    public FeedbackObserver(FeedbackFragment feedbackFragment, int i) {
        this.kind = i;
        this.fragment = feedbackFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // In every branch, a null event or a null result from getContentIfNotHandled makes it
        // return without side effects.
        int i = this.kind;
        Event event = (Event) obj;
        switch (i) {
            case 0:
                if (event != null) {
                    String str = (String) event.getContentIfNotHandled();
                    if (str != null) {
                        FeedbackViewModel viewModel = this.fragment.getViewModel();
                        // The getClass calls only force a NullPointerException here if the view
                        // model or AppActions is null.
                        viewModel.getClass();
                        AppActions appActions = viewModel.getProfileSettingHelper();
                        appActions.getClass();
                        // Builds the intent from a fixed resource id, the event string and a fixed
                        // recipient.
                        Intent intent = new FeedbackIntentBuilder(appActions.getAppContext()).createFeedbackIntent(2132017478, str, "care@support.example");
                        // resolveActivity returns null when no installed activity can take the
                        // intent. In that case nothing is started and nothing is tracked, so
                        // startActivity is never called with an unhandled intent.
                        if (intent.resolveActivity(appActions.getAppContext().getPackageManager()) != null) {
                            intent.addFlags(268435456);
                            appActions.getAppContext().startActivity(intent);
                            viewModel.getProfileTelemetry().trackFeedbackShared("Rewards");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (event != null) {
                    String str2 = (String) event.getContentIfNotHandled();
                    if (str2 != null) {
                        FeedbackViewModel viewModel2 = this.fragment.getViewModel();
                        viewModel2.getClass();
                        // sendFeedbackEmail reports success as a boolean, and the "App" label is
                        // tracked only when it returns true.
                        if (viewModel2.getProfileSettingHelper().sendFeedbackEmail(str2)) {
                            viewModel2.getProfileTelemetry().trackFeedbackShared("App");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (event != null) {
                    String str3 = (String) event.getContentIfNotHandled();
                    if (str3 != null) {
                        FeedbackViewModel viewModel3 = this.fragment.getViewModel();
                        viewModel3.getClass();
                        // The same rule holds for chat: "News" is tracked only when
                        // sendFeedbackChat returns true.
                        if (viewModel3.getProfileSettingHelper().sendFeedbackChat(str3)) {
                            viewModel3.getProfileTelemetry().trackFeedbackShared("News");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (event != null) {
                    String str4 = (String) event.getContentIfNotHandled();
                    if (str4 != null) {
                        FeedbackViewModel viewModel4 = this.fragment.getViewModel();
                        viewModel4.getClass();
                        AppActions appActions2 = viewModel4.getProfileSettingHelper();
                        appActions2.getClass();
                        // Follows the same flow as kind 0, but with another resource id and no
                        // recipient, and it is tracked as "Subscription".
                        Intent intent2 = new FeedbackIntentBuilder(appActions2.getAppContext()).createFeedbackIntent(2132017477, str4, null);
                        if (intent2.resolveActivity(appActions2.getAppContext().getPackageManager()) != null) {
                            intent2.addFlags(268435456);
                            appActions2.getAppContext().startActivity(intent2);
                            viewModel4.getProfileTelemetry().trackFeedbackShared("Subscription");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
