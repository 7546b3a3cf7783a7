/*
 * Dialog click handler that starts a coroutine in the city selection view model's scope with the
 * stored city id, then closes the dialog. The view model is looked up from the fragment at click
 * time, so the listener keeps only the fragment and the id.
 */
package app.cityselection;

import coroutinecore.CoroutineLauncher;

import app.locationselection2.CityIdXorLambda;
import app.locationselection2.CitySelectionViewModel;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.valbeto.features.locationselection.ui.CitySelectionFragment;

public final class CityConfirmClickListener implements DialogInterface.OnClickListener {
    public final CitySelectionFragment fragment;
    public final long cityId;

    public CityConfirmClickListener(CitySelectionFragment fragment, long cityId) {
        this.fragment = fragment;
        this.cityId = cityId;
    }

    @Override
    public void onClick(final DialogInterface dialog, int what) {
        CitySelectionViewModel viewModel = this.fragment.getViewModel();

        // The coroutine is launched in the view model's scope, so dismissing the dialog on the
        // next line does not cancel it.
        CoroutineLauncher.launch(3, ViewModelKt.getViewModelScope(viewModel), null, new CityIdXorLambda(this.cityId, viewModel, null, true));
        dialog.dismiss();
    }
}
