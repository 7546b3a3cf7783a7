/*
 * Specializes ResultMediatorUseCase to turn NewsDetailInfo into NewsDetailUiData, passing
 * AddHeaderToListUseCase and the dispatcher on to the base class.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.ResultMediatorUseCase
import com.valbeto.features.newsfeed.detail.ui.NewsDetailUiData

class NewsDetailResultMediatorUseCase(
  addHeaderToListUseCase: AddHeaderToListUseCase,
  dispatcher: CoroutineDispatcher
) : ResultMediatorUseCase<NewsDetailInfo, NewsDetailUiData>(addHeaderToListUseCase, dispatcher)
