/*
 * Sealed set of states a horoscope page renders; Success's list may itself be null.
 */
package com.valbeto.features.ralmeto.ui

/** What the horoscope page shows: the loader, an error with its message, or the rows. */
sealed class UiState

object Loading : UiState()

class Error(val errorMessage: String) : UiState()

class Success(val contentList: List<BaseNewsFeed>?) : UiState()
