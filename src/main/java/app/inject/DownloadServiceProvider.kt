/*
 * A Dagger factory that builds one of two objects, chosen by id, and casts its single dependency
 * to the type that id needs.
 */
package app.inject

import download.DownloadService
import app.download.DownloadManager
import app.log.LogConfig
import app.stories.StoriesApi
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit

class DownloadServiceProvider(module: LogConfig, dependencyProvider: Provider<Any>, id: Int) : Factory<Any> {

	val id: Int
	val module: LogConfig
	val dependencyProvider: Provider<Any>
	override fun get(): Any {
		// Id 0 expects a DownloadService and wraps it with DownloadManager.create. Every other id
		// expects a Retrofit and returns a StoriesApi implementation from it. A dependency of any
		// other type fails the cast with ClassCastException.
		return when (id) {
			0 -> {
				val fileDownloader = dependencyProvider.get() as DownloadService
				DownloadManager.create(fileDownloader)
			}
			else -> {
				val retrofit = dependencyProvider.get() as Retrofit
				retrofit.create(StoriesApi::class.java)
			}
		}
	}

	init {
		this.id = id
		this.module = module
		this.dependencyProvider = dependencyProvider
	}
}
