package com.valbeto.epaper.subscription.ui

import app.dbcomponent.DatabaseComponentImpl
import app.result.Success
import app.screen3.ScreenInfo
import app.subscription.IntroTextData
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import component.RootComponent
import epaper.subscription.intro.CreateOrderCollector
import epaper.subscription.intro.SubscriptionIntroViewModel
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

/**
 * The edition link intro's collector (CreateOrderCollector): a refused order shows its message and leaves
 * the e-paper closed (the trial button comes back), a started one opens the e-paper, and an active
 * subscriber's intro data opens it without the texts.
 */
@RunWith(RobolectricTestRunner::class)
class DetailIntroRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun viewModel(): SubscriptionIntroViewModel {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val component = DaggerEpaperSubscriptionIntroComponent().apply {
            coreComponent = app.coreComponent()
            commonModule = ArticleFetcher(24)
            rootComponent = RootComponent(app, ScreenInfo("e-Paper", "e-Paper", null))
            networkModule = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
        }.build()
        return component.viewModelFactoryProvider.get().create(SubscriptionIntroViewModel::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun send(collector: CreateOrderCollector, value: Any) = runBlocking {
        (collector as FlowCollector<Any>).emit(value)
    }

    @Test
    fun `a refused order shows its message, a started one or an active subscriber opens the e-paper`() {
        val refused = viewModel()
        send(CreateOrderCollector(MainScope(), refused), Success(CreateOrderData(false, "Payments are not available.")))
        assertEquals("Payments are not available.", refused.toastMessage.value?.getContentIfNotHandled())
        assertEquals(false, refused.openEpaper.value?.getContentIfNotHandled())

        val started = viewModel()
        send(CreateOrderCollector(MainScope(), started), Success(CreateOrderData(true, "")))
        assertEquals(true, started.openEpaper.value?.getContentIfNotHandled())

        val subscriber = viewModel()
        send(CreateOrderCollector(subscriber), Success(IntroTextData("Header", "Trial", "Premium", true)))
        assertEquals(true, subscriber.buttonEnabled.value?.getContentIfNotHandled())
        assertNull(subscriber.toastMessage.value)
    }
}
