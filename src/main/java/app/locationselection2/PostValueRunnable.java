/*
 * Deferred action that posts to one of three fields of a CitySelectionViewModel, chosen by
 * variant.
 */
package app.locationselection2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.result.Result;
import app.result.Success;

public final class PostValueRunnable implements Function0 {
    public final int variant;
    public final CitySelectionViewModel owner;
    public final Result value;

    public PostValueRunnable(CitySelectionViewModel citySelectionViewModel, Result result, int v) {
        this.variant = v;
        this.owner = citySelectionViewModel;
        this.value = result;
    }

    @Override
    public final Object invoke() {
        // Case 0 posts only the payload of a Success, case 1 posts the whole Result, and any other
        // variant also posts the whole Result.
        switch(this.variant) {
            case 0: {
                // The cast requires value to be a Success. Any other Result throws
                // ClassCastException when this runs.
                this.owner.rajyaLiveData.postValue(((Success)this.value).value);
                return Unit.INSTANCE;
            }
            case 1: {
                this.owner.cityListLiveData.postValue(this.value);
                return Unit.INSTANCE;
            }
            default: {
                this.owner.gpsAddressLiveData.postValue(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
