/*
 * Flow collector that feeds a CategoryPreferenceViewModel from one of two flows, picked by mode.
 * In mode 0, each emitted Result is posted to the view model's category LiveData. For Success or
 * Loading, the unwrapped list also goes to restoreSelection. In any other mode, a Success starts
 * SubmitCoroutine and logs a submission event naming the selected categories. It then enqueues
 * FetchAdCustomParamWorker and posts a navigation event; other values are ignored. emit never
 * suspends and always returns Unit.
 */
package cysatra;

import app.screen.ScreenReporter;

import com.valbeto.features.categorypreference.data.models.PrefCategory;

import app.base.Event;

import app.facebook.FacebookSdkUtils;

import kotlin.Unit;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.FlowCollector;

import app.result.Loading;
import app.result.Result;
import app.result.Success;

import app.screen3.ScreenInfo;

import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker;

import java.util.ArrayList;
import java.util.List;

public final class CysaTraCollector implements FlowCollector<Object> {
    // 0 collects category list updates, any other value collects submit results
    public final int mode;
    public final CategoryPreferenceViewModel viewModel;

    public CysaTraCollector(CategoryPreferenceViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CategoryPreferenceViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                {
                    // A value that is not a Result throws ClassCastException here.
                    Result result = (Result) value;
                    viewModel.getMutableCategories().postValue(result);
                    if (result instanceof Success) {
                        // Loading is handled the same as Success, so a list carried while loading
                        // also restores the selection; any other Result only updates the LiveData.
                        viewModel.restoreSelection((List) FacebookSdkUtils.unwrapOrNull(result));
                    } else if (result instanceof Loading) {
                        viewModel.restoreSelection((List) FacebookSdkUtils.unwrapOrNull(result));
                    }
                    return unit;
                }
            default:
                if (value instanceof Success) {
                    SubmitCoroutine.launch(viewModel);
                    ArrayList<String> selectedNames = new ArrayList<>();
                    // The categories come from the LiveData's current value. While it is still
                    // null, selectedNames stays empty, but the event is still logged and
                    // navigation still happens.
                    Result categories = (Result) viewModel.getCategories().getValue();
                    if (categories != null) {
                        List categoryList = (List) FacebookSdkUtils.unwrapOrNull(categories);
                        if (categoryList != null) {
                            ArrayList<PrefCategory> selected = new ArrayList<>();
                            // The selection keeps the order of the category list, not the order of
                            // the clicks. Selected ids that are absent from the list produce no
                            // name.
                            for (Object element : categoryList) {
                                PrefCategory category = (PrefCategory) element;
                                if (viewModel.getSelectedIds().contains(category.getId())) {
                                    selected.add(category);
                                }
                            }
                            for (PrefCategory category : selected) {
                                selectedNames.add(category.getNameEn());
                            }
                        }
                    }
                    ScreenReporter telemetry = viewModel.getTelemetry();
                    ScreenInfo screenInfo = telemetry.getScreenInfo();
                    // The screen the user came from, taken from the telemetry's screen info.
                    String source = screenInfo.getPrev();
                    // The same selectedNames list is passed in both maps, once with the source
                    // details and once on its own.
                    telemetry.logEvent("Category Preference Submitted",
                            MapsKt.mapOf(new Pair<String, Object>("Source", source), new Pair<String, Object>("Source Section", screenInfo.getSection()),
                            new Pair<String, Object>("Selected Categories", selectedNames)),
                            MapsKt.mapOf(new Pair<String, Object>("Preferred Categories", selectedNames)));
                    FetchAdCustomParamWorker.Companion.enqueue(viewModel.getAppContext());
                    // The navigation event is posted last, after logging and enqueuing the worker.
                    viewModel.getMutableNavigationEvents().postValue(new Event(1));
                }
                return unit;
        }
    }
}
