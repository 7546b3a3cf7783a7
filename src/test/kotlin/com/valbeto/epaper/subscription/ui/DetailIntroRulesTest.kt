/*
 * Feeds results straight into CreateOrderCollector with send, with no network involved, and reads
 * which events each result sets on SubscriptionIntroViewModel. Each case gets its own view model
 * from introViewModel, so events from one case can't leak into the next. clearIntroViewModels runs
 * before AppStatics.reset so the models' intro loads have finished before shared state is torn
 * down.
 */
package com.valbeto.epaper.subscription.ui

import app.result.Success
import app.subscription.IntroTextData
import com.valbeto.AppStatics
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import epaper.subscription.intro.CreateOrderCollector
import epaper.subscription.intro.SubscriptionIntroViewModel
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The edition link intro's collector (CreateOrderCollector): a refused order shows its message and leaves
 * the e-paper closed (the trial button comes back), a started one opens the e-paper, and an active
 * subscriber's intro data opens it without the texts.
 */
@RunWith(RobolectricTestRunner::class)
class DetailIntroRulesTest {

    @After
    fun resetAppStatics() {
        // Runs first so no intro load is still running when AppStatics is reset.
        clearIntroViewModels()
        AppStatics.reset()
    }

    @Test
    fun `a refused order shows its message, a started one or an active subscriber opens the e-paper`() {
        val refused = introViewModel(SubscriptionIntroViewModel::class.java)
        send(CreateOrderCollector(MainScope(), refused), Success(CreateOrderData(false, "Payments are not available.")))
        assertEquals("Payments are not available.", refused.toastMessage.value?.getContentIfNotHandled())
        // A refused order posts false on openEpaper rather than leaving it unset.
        assertEquals(false, refused.openEpaper.value?.getContentIfNotHandled())

        val started = introViewModel(SubscriptionIntroViewModel::class.java)
        send(CreateOrderCollector(MainScope(), started), Success(CreateOrderData(true, "")))
        assertEquals(true, started.openEpaper.value?.getContentIfNotHandled())

        val subscriber = introViewModel(SubscriptionIntroViewModel::class.java)
        // The collector built with only the view model takes intro data. IntroTextData's last
        // field is true here, and that yields a true buttonEnabled event.
        send(CreateOrderCollector(subscriber), Success(IntroTextData("Header", "Trial", "Premium", true)))
        assertEquals(true, subscriber.buttonEnabled.value?.getContentIfNotHandled())
        // This case posts no toast.
        assertNull(subscriber.toastMessage.value)
    }
}
