/*
 * Bundles a refresh use case with the parameters to run it with, plus the Job of its loop when one
 * is running. The Job defaults to null.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models

import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.domain.AutoRefreshWidgetUseCase
import kotlinx.coroutines.Job

data class AutoRefreshWidgetUseCaseWrapper(
    val autoRefreshWidgetUseCase: AutoRefreshWidgetUseCase,
    val autoRefreshWidgetUseCaseParams: AutoRefreshWidgetUseCase.AutoRefreshWidgetUseCaseParams,
    val currentJob: Job? = null,
)
