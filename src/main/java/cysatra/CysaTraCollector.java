package cysatra;

import kotlinx.coroutines.BuildersKt;

import app.screen.ScreenReporter;

import androidx.lifecycle.ViewModelKt;

import com.valbeto.features.categorypreference.data.models.PrefCategory;

import app.base.Event;

import app.facebook.FacebookSdkUtils;

import kotlin.Unit;

import gi.z_2;

import app.result.Loading;
import app.result.Result;
import app.result.Success;

import app.screen3.ScreenInfo;

import work.AdParamWorkScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow collector shared by two subscriptions of the view model, split by mode.
 */
public final class CysaTraCollector implements Hi.h_2 {
    // 0 collects category list updates, any other value collects submit results
    public final int mode;
    public final CysaTraViewModel viewModel;

    public CysaTraCollector(CysaTraViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CysaTraViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                {
                    // Every result is posted to the UI first, including errors, before the
                    // selection is touched.
                    Result result = (Result) value;
                    viewModel.mutableCategories.postValue(result);
                    // Selection is restored on both Success and Loading, so cached data shown
                    // while loading keeps the user's ticks; other results leave the selection
                    // unchanged.
                    if (result instanceof Success) {
                        CysaTraViewModel.restoreSelection(viewModel, (List) FacebookSdkUtils.unwrapOrNull(result));
                    } else if (result instanceof Loading) {
                        CysaTraViewModel.restoreSelection(viewModel, (List) FacebookSdkUtils.unwrapOrNull(result));
                    }
                    return unit;
                }
            default:
                // Only a Success submit result triggers side effects; anything else is ignored.
                if (value instanceof Success) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitCoroutine(viewModel, null));
                    ArrayList selectedNames = new ArrayList<>();
                    // If categories were never loaded or hold no data, the event is still tracked
                    // with an empty selection list.
                    Result categories = (Result) viewModel.categories.getValue();
                    if (categories != null) {
                        List categoryList = (List) FacebookSdkUtils.unwrapOrNull(categories);
                        if (categoryList != null) {
                            ArrayList<PrefCategory> selected = new ArrayList<>();
                            // Names follow the order of the loaded category list, not the order
                            // ids were selected; ids missing from the list are dropped.
                            for (Object element : categoryList) {
                                PrefCategory category = (PrefCategory) element;
                                if (viewModel.selectedIds.contains(category.id)) {
                                    selected.add(category);
                                }
                            }
                            for (PrefCategory category : selected) {
                                selectedNames.add(category.nameEn);
                            }
                        }
                    }
                    ScreenReporter telemetry = viewModel.telemetry;
                    ScreenInfo screenInfo = telemetry.screenInfo;
                    String source = screenInfo.prev;
                    // The same selected-name list is sent both as event properties and as a user
                    // property.
                    ScreenReporter.trackEvent(telemetry, "Category Preference Submitted",
                            z_2.u(new fi.j("Source", source), new fi.j("Source Section", screenInfo.section),
                            new fi.j("Selected Categories", selectedNames)),
                            z_2.t(new fi.j("Preferred Categories", selectedNames)), 24);
                    AdParamWorkScheduler.enqueue(viewModel.appContext);
                    // Navigation is posted last, after tracking and the ad-parameter work are
                    // queued.
                    viewModel.mutableNavigationEvents.postValue(new Event(1));
                }
                return unit;
        }
    }
}
