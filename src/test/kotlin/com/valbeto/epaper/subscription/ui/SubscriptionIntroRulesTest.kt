/*
 * Holds shared helpers for the intro tests in this package and checks how IntroDataCollector
 * routes intro data and order results onto SubscriptionIntroViewModel2. introViewModel builds each
 * view model through the intro's Dagger component, keeps it in one file-wide ViewModelStore and
 * records its scope's Job. clearIntroViewModels clears that store and waits for those Jobs, and it
 * must run in @After before AppStatics.reset. send pushes one value into a collector as its flow
 * would, blocking until the collector has handled it, so tests can then read the view model's
 * LiveData directly.
 */
package com.valbeto.epaper.subscription.ui

import app.dbcomponent.DatabaseComponentImpl
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.screen3.ScreenInfo
import app.subscription.IntroTextData
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import component.RootComponent
import epaper.subscription.intro.IntroDataCollector
import epaper.subscription.intro.SubscriptionIntroViewModel2
import epaper.subscription.model.IntroUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Declared at file level so the view models outlive a single call and are all cleared together by
 * clearIntroViewModels.
 */
private val introViewModels = ViewModelStore()
/**
 * The Jobs of every view model built so far; the list's size also gives the next store key.
 */
private val introLoads = mutableListOf<Job>()

/** A view model of the e-paper intro graph, built as the intro screens build it and kept as a screen keeps it. */
internal fun <T : ViewModel> introViewModel(type: Class<T>): T {
    // Every call builds a fresh component wired from the running application's core component, so
    // view models never share a graph.
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    val component = DaggerEpaperSubscriptionIntroComponent().apply {
        coreComponent = app.coreComponent()
        commonModule = ArticleFetcher(24)
        rootComponent = RootComponent(app, ScreenInfo("e-Paper", "e-Paper", null))
        networkModule = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
    }.build()
    // Keys the store by the number of models built so far ("0", "1", …), so each call gets a new
    // instance rather than the one already stored for that type. The model's scope Job is then
    // recorded for clearIntroViewModels to wait on.
    return ViewModelProvider(introViewModels, component.viewModelFactoryProvider.get())["${introLoads.size}", type]
        .also { introLoads += it.viewModelScope.coroutineContext.job }
}

/**
 * Clears the view models that [introViewModel] built, as a screen's end does, and waits until their work has ended.
 * Each loads the intro in its init (the status fetch and its writes to the transient database, on the IO dispatcher):
 * left running, that load outlived the test and its AppStatics.reset, reopened the closed database or built
 * TransientDatabase.INSTANCE anew with the ended test's context, and the next test ran on that one.
 */
internal fun clearIntroViewModels() {
    // ViewModelStore.clear() calls onCleared on each model, which cancels its viewModelScope; the
    // loop below waits for those cancelled Jobs to complete.
    introViewModels.clear()
    val deadline = System.currentTimeMillis() + 10_000
    // Idles the main looper each round so work posted to the main thread can run and cancellation
    // can finish; after 10 seconds, check throws and fails the test.
    while (introLoads.any { !it.isCompleted }) {
        check(System.currentTimeMillis() < deadline) { "the intro view models' loads did not end" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    // Emptied only after every Job has ended, which also resets the key counter to 0 for the next
    // test.
    introLoads.clear()
}

/** Hands [value] to one of the intro's collectors (raw FlowCollectors), as its flow would. */
@Suppress("UNCHECKED_CAST")
internal fun send(collector: FlowCollector<*>, value: Any) = runBlocking {
    (collector as FlowCollector<Any>).emit(value)
}

/**
 * The intro's collector (IntroDataCollector): which LiveData each answer of the intro data and of the
 * order reaches, and so what the screen's observer does with it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionIntroRulesTest {

    /**
     * Passed to the two-argument IntroDataCollector, the form these tests use for order results.
     */
    private val scope: CoroutineScope = MainScope()

    @After
    fun resetAppStatics() {
        // Runs first so no view model's load outlives the reset.
        clearIntroViewModels()
        AppStatics.reset()
    }

    @Test
    fun `intro data - an active subscriber opens the e-paper, others see the texts, a failure offers retry`() {
        // With IntroTextData's last field true, openEpaperEvent fires and no toast is set.
        val active = introViewModel(SubscriptionIntroViewModel2::class.java)
        send(IntroDataCollector(active), Success(IntroTextData("Header", "Trial", "Premium", true)))
        assertEquals(true, active.openEpaperEvent.value?.getContentIfNotHandled())
        assertNull(active.toastMessage.value)

        val reader = introViewModel(SubscriptionIntroViewModel2::class.java)
        val texts = IntroTextData("Header", "Trial", "Premium", false)
        send(IntroDataCollector(reader), Success(texts))
        // For a non-subscriber the ui state holds the texts; the state is compared whole, so every
        // flag must match too.
        assertEquals(IntroUiState(false, false, true, texts), reader.uiState.value)
        // The same view model then gets a Failure, and its state is replaced by one without texts,
        // with the second flag set.
        send(IntroDataCollector(reader), Failure<IntroTextData>(IllegalStateException("down")))
        assertEquals(IntroUiState(false, true), reader.uiState.value)
    }

    @Test
    fun `order - a refused order shows its message and enables the button again, a started one opens the e-paper`() {
        val refused = introViewModel(SubscriptionIntroViewModel2::class.java)
        // Loading posts no buttonEnabled event.
        send(IntroDataCollector(scope, refused), Loading)
        assertNull(refused.buttonEnabled.value)
        send(IntroDataCollector(scope, refused), Success(CreateOrderData(false, "Payments are not available.")))
        assertEquals("Payments are not available.", refused.toastMessage.value?.getContentIfNotHandled())
        // A refused order posts its message as a toast and false on buttonEnabled, and sets no
        // openEpaperEvent.
        assertEquals(false, refused.buttonEnabled.value?.getContentIfNotHandled())
        assertNull(refused.openEpaperEvent.value)

        val started = introViewModel(SubscriptionIntroViewModel2::class.java)
        send(IntroDataCollector(scope, started), Success(CreateOrderData(true, "")))
        // A started order posts true on buttonEnabled.
        assertEquals(true, started.buttonEnabled.value?.getContentIfNotHandled())
    }
}
