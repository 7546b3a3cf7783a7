/*
 * Collects flow values for a ProfileViewModel in one of two ways, chosen by kind. Kind 0 unwraps a
 * Result into UserProfileData and, when that gives a value, stores it in both the selection and
 * request live data. Any other kind wraps the Result in an Event for the UI state and then
 * schedules the ad custom-param fetch with the app context.
 */
package app.profile2;

import app.facebook.FacebookSdkUtils;

import valvavel.FetchAdCustomParamScheduler;

import app.base.Event;

import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import userprofile.UserProfileData;

import app.result.Result;

public final class AdConfigCollector implements FlowCollector {
    public final int kind;
    public final ProfileViewModel viewModel;

    public AdConfigCollector(ProfileViewModel profileViewModel, int kind) {
        this.kind = kind;
        this.viewModel = profileViewModel;
    }

    /**
     * Both branches return Unit without suspending, so the continuation is never used.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                UserProfileData userProfileData = (UserProfileData) FacebookSdkUtils.unwrapOrNull((Result) obj);
                // When unwrapping gives null, neither live data is touched and the old values
                // stay.
                if (userProfileData != null) {
                    ProfileViewModel profileViewModel = this.viewModel;
                    profileViewModel.mutableSelection.setValue(userProfileData);
                    // Both are set to the same object, so a combined pair built from them holds
                    // matching sides.
                    profileViewModel.mutableRequest.setValue(userProfileData);
                }
                return Unit.INSTANCE;
            default:
                Result result = (Result) obj;
                ProfileViewModel profileViewModel2 = this.viewModel;
                // A new Event is made on every emission, even when the result equals the previous
                // one.
                profileViewModel2.mutableUiState.setValue(new Event(result));
                FetchAdCustomParamWorker.Companion.getClass();
                // Scheduling runs on every emission of this kind, after the UI state has been set.
                FetchAdCustomParamScheduler.INSTANCE.enqueue(profileViewModel2.appContext);
                return Unit.INSTANCE;
        }
    }
}
