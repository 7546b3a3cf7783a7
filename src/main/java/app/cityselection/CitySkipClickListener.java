/*
 * Dialog click handler whose action is fixed at construction by which, not by the button index
 * passed to onClick. A which of 0 skips city selection and returns to the caller, while any other
 * value runs the fragment's location permission check again. Both paths dismiss the dialog
 * afterwards.
 */
package app.cityselection;

import coroutinecore.CoroutineLauncher;

import app.locationselection2.CitySelectionViewModel;
import app.locationselection2.ViewModelInitializer;

import android.content.DialogInterface;

import com.valbeto.features.locationselection.ui.CitySelectionFragment;

public final class CitySkipClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final CitySelectionFragment fragment;

    public CitySkipClickListener(CitySelectionFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int what) {
        switch (this.which) {
            case 0:
                CitySelectionFragment fragment = this.fragment;

                // The result goes back with a null value before the skip is recorded in telemetry
                // and the view model work is started.
                fragment.returnResultAndGoBack(null, "city_selection_skipped", false);
                CitySelectionViewModel viewModel = fragment.getViewModel();

                viewModel.locationSelectionTelemetry.trackFlowSkipped("City Selection Screen");
                // This uses a scope built from the view model's dispatcher, not the viewModelScope
                // that the confirm listener uses.
                CoroutineLauncher.launch(3, CoroutineLauncher.createScope(viewModel.coroutineDispatcher), null, new ViewModelInitializer(viewModel, null));

                dialog.dismiss();
                break;


        default:
            this.fragment.checkLocationPermission();
            dialog.dismiss();
            break;
        }
    }
}
