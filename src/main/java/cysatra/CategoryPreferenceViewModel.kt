/*
 * Holds the state of the category preference screen. Creating it logs a screen event with its
 * source and starts loading categories through collectCategories, keeping the job in loadJob so a
 * reload can cancel it. selectedIds collects the chosen ids, and mutableCanSave says whether
 * saving is allowed. finishSelection updates the profile first-use state and posts navigation
 * event 1. The screen's observer turns that event into a completed result and a step back.
 */
package cysatra

import app.screen.ScreenReporter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbeto.features.categorypreference.data.models.PrefCategory
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import app.base.Event
import ftue.FtueState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result.Result
import usecase.CategoryPrefProfileFtueUseCase
import usecase.CategoryPrefTabFtueUseCase
import usecase.FetchCategoriesPrefUseCase
import usecase.PostCategoriesUseCase

class CategoryPreferenceViewModel(
    val fetchCategoriesPrefUseCase: FetchCategoriesPrefUseCase,
    val postCategoriesUserCase: PostCategoriesUseCase,
    val cysaTraTabFtueUseCase: CategoryPrefTabFtueUseCase,
    val cysaTraProfileFtueUseCase: CategoryPrefProfileFtueUseCase,
    val telemetry: ScreenReporter,
    val categoryPreferenceDeepLinkData: CategoryPreferenceDeepLinkData,
    val appContext: Context
) : ViewModel() {
    /*
    * Selected category ids; saved category ids are added here when the user comes to update
    * the preference
    * */
    val selectedIds = HashSet<Long>()
    val mutableCategories = MutableLiveData<Result<List<PrefCategory>>>()
    var loadJob: Job? = null
    var saveJob: Job? = null

    val categories: LiveData<Result<List<PrefCategory>>> get() = mutableCategories

    val mutableNavigationEvents = MutableLiveData<Event<Int>>()
    val navigationEvents: LiveData<Event<Int>>
        get() = mutableNavigationEvents

    val mutableCanSave = MutableLiveData<Boolean>()
    val canSave: LiveData<Boolean> get() = mutableCanSave

    init {
        val currentScreenDescription = telemetry.screenInfo
        // The screen info's prev and section fields become the event's Source and Source Section
        // values.
        val currentScreenName = currentScreenDescription.prev
        val currentScreenSource = currentScreenDescription.section
        val profileScreenEvent = "Category Preference Screen"
        val map = mapOf(
            "Source" to currentScreenName,
            "Source Section" to currentScreenSource
        )
        telemetry.logEvent(profileScreenEvent, map)

        // Load the categories
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            collectCategories()
        }
    }

    /**
     * Rebuilds selectedIds from the flags of an earlier list: a list with ids 4 and 9 selected
     * leaves the set as {4, 9}, and a null list leaves it empty.
     */
    fun restoreSelection(oldCategoryList: List<PrefCategory> ?) {
        selectedIds.clear()
//        check if it's there are selected categories
        oldCategoryList?.let {
            it.filter { it.selected }
            .forEach {
                selectedIds.add(it.id)
            }
        }
    }

    fun finishSelection() {
        viewModelScope.launch {
            // The first-use update runs in the background, and the navigation event is posted
            // without waiting for it.
            cysaTraProfileFtueUseCase(FtueState.DISPLAY_FTUE)
        }
        mutableNavigationEvents.postValue(Event(1))
    }
}
