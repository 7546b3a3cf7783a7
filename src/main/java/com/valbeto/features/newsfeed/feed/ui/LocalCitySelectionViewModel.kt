/*
 * Runs the local city selection use case once, in viewModelScope when the view model is created,
 * and publishes the outcome as a single Event for the navigation fragment to observe.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import com.valbeto.features.newsfeed.feed.domain.LocalCitySelectionUseCase
import kotlinx.coroutines.launch
import app.result.unwrapOrNull

class LocalCitySelectionViewModel(
    private val localCitySelectionUseCase: LocalCitySelectionUseCase
) : ViewModel() {

    private val _citySelectedCountLiveData = MutableLiveData<Event<Boolean?>>()
    val citySelectedCountLiveData: LiveData<Event<Boolean?>> = _citySelectedCountLiveData

    init {
        viewModelScope.launch {
            val response = localCitySelectionUseCase.invoke(Unit)
                .unwrapOrNull()
            // A failed, null or false result publishes false; only a true result publishes true.
            _citySelectedCountLiveData.value = Event(response == true)
        }
    }
}
