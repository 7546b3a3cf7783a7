/*
 * Receives Result values from a flow and applies them to a CitySelectionViewModel, with mode
 * choosing one of two handlers. Mode 0 handles GPS validation results: it logs each one, posts an
 * error location on Failure, or on Success enqueues the ad custom parameter work and then launches
 * a runnable carrying the result. Any other mode handles geolocation lookups: Success publishes
 * the data as the city name and records the first address in telemetry, while Failure records its
 * message. Each emit returns Unit without suspending.
 */
package app.locationselection2;

import android.content.Context;

import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker;
import com.valbeto.libraries.geolocation.data.GeoAddress;
import com.valbeto.libraries.geolocation.data.GeoLocationData;

import app.adwork.FetchAdCustomParamWorkerCompanion;
import app.format.DateUtils;
import app.flow.continuations.ErrorGpsLocation;
import logging.Logger;
import logging.LoggerHolder;
import app.resource.Failure;
import app.result.Result;
import app.resource.Success;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LocationFlowCollector implements FlowCollector {
    /**
     * 0 selects the GPS validation handler; every other value selects the geolocation handler.
     */
    public final int mode;
    public final CitySelectionViewModel viewModel;

    public LocationFlowCollector(CitySelectionViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Result result = (Result) value;
                Logger logger = LoggerHolder.logger;
                // Logging is skipped when no log trees are planted, which also avoids building the
                // message string.
                if (LoggerHolder.trees.length > 0) {
                    logger.log(2, null, DateUtils.concat("GPS : check validation : ", result));
                }
                boolean success = result instanceof Success;
                CitySelectionViewModel citySelectionViewModel = this.viewModel;
                if (!success) {
                    // A result that is neither Success nor Failure falls through both checks and
                    // changes nothing.
                    if (result instanceof Failure) {
                        citySelectionViewModel.gpsCityLiveData.setValue(new ErrorGpsLocation(((Failure) result).message));
                        break;
                    }
                } else {
                    FetchAdCustomParamWorkerCompanion companion = FetchAdCustomParamWorker.Companion;
                    Context context = citySelectionViewModel.appContext;
                    // The work is enqueued with the view model's application context before the
                    // result is passed on.
                    companion.enqueue(context);
                    // The Success is handed on through launchAction rather than being set on live
                    // data directly here.
                    CitySelectionViewModel.launchAction(citySelectionViewModel, new PostValueRunnable(citySelectionViewModel, result, 0));
                    break;
                }
                break;
            default:
                Result result2 = (Result) value;
                boolean success2 = result2 instanceof Success;
                CitySelectionViewModel citySelectionViewModel2 = this.viewModel;
                if (!success2) {
                    if (result2 instanceof Failure) {
                        String message = ((Failure) result2).message;
                        // The timestamp is taken at emit time; the address is null and the failure
                        // message is recorded instead.
                        citySelectionViewModel2.locationSelectionTelemetry.trackLocation(System.currentTimeMillis(), null, message);
                        break;
                    }
                } else {
                    // The payload is published first and only then cast, so the cast assumes it is
                    // a GeoLocationData.
                    citySelectionViewModel2.cityNameLiveData.setValue(((Success) result2).data);
                    GeoLocationData geoLocationData = (GeoLocationData) ((Success) result2).data;
                    // With an empty address list nothing is tracked; otherwise only the first
                    // address is recorded, with a null message.
                    if (!geoLocationData.addressList.isEmpty()) {
                        citySelectionViewModel2.locationSelectionTelemetry.trackLocation(System.currentTimeMillis(), (GeoAddress) geoLocationData.addressList.get(0), null);
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
