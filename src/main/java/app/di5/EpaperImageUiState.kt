package app.di5

import app.base.Event

data class EpaperImageUiState(
    val retry:Boolean,
    val loading:Boolean,
    val completed:Boolean,
    val downloadPer: Int,
    val downloadSpeed: Long,
    val filePath: String?=null,
    // By default the expired event starts out already consumed
    val expired: Event<Boolean> = Event(false).apply { getContentIfNotHandled() }
)
