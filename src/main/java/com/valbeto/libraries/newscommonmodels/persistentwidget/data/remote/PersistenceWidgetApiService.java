/*
 * Declares the Retrofit call that fetches the persistent widget listing, a GET to a fixed path
 * that yields a PersistenceWidgetDTO.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote;

import retrofit2.http.GET;

import androidx.annotation.WorkerThread;

import kotlin.coroutines.Continuation;

public interface PersistenceWidgetApiService {
  @GET("/api/1.0/persistent-widget/listing")
  @WorkerThread
  Object getPersistenceWidgetList(Continuation<? super PersistenceWidgetDTO> continuation);
}
