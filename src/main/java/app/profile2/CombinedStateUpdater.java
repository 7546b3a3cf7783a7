/*
 * Updates a MediatorLiveData with a Pair of profile data each time one of the view model's two
 * sources emits. The mode picks which side of the pair the new value fills. The other side is read
 * from the view model's current live data and is null if that source has never been set.
 */
package app.profile2;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import userprofile.UserProfileData;

public final class CombinedStateUpdater implements Function1 {
    public final int mode;
    public final MediatorLiveData liveData;
    public final ProfileViewModel viewModel;

    public CombinedStateUpdater(MediatorLiveData mediatorLiveData, ProfileViewModel profileViewModel, int mode) {
        this.mode = mode;
        this.liveData = mediatorLiveData;
        this.viewModel = profileViewModel;
    }

    // Mode 0 pairs the new value with the requested data, any other mode pairs the selected data with it.
    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if a source emits anything other than
        // UserProfileData.
        UserProfileData userProfileData = (UserProfileData) obj;
        switch (this.mode) {
            case 0:
                // For example, with value A while request holds B, the pair becomes (A, B).
                this.liveData.setValue(new Pair<>(userProfileData, this.viewModel.mutableRequest.getValue()));
                return Unit.INSTANCE;
            default:
                // For example, with selection holding A and new value C, the pair becomes (A, C).
                this.liveData.setValue(new Pair<>(this.viewModel.mutableSelection.getValue(), userProfileData));
                return Unit.INSTANCE;
        }
    }
}
