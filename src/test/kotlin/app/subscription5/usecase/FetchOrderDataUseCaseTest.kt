package app.subscription5.usecase

import android.app.Application
import app.common2.LoadingOrders
import app.common2.OrderError
import app.common2.OrdersData
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription5.OrderData
import com.valbeto.features.subscription.data.dataSource.remote.OrderDataDTO
import com.valbeto.features.subscription.data.dataSource.remote.SubscriptionOrdersDataDTO
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The orders screen's states: loading, then the service's orders field for field (an absent amount stays
 * absent), or a failed call as OrderError with its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchOrderDataUseCaseTest {
    /**
     * Needed only by SubscriptionPrefs when the repository is built.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The orders fetch reads no stored status: its DAOs fail if touched. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("orders fetch touched ${method.name}")
        } as T

    /**
     * runBlocking returns the collected list. Unconfined keeps the use case's work on this thread,
     * so collection ends before the call returns.
     */
    private fun statesOf(service: SubscriptionService) = runBlocking {
        // The use case takes no real parameter, so it is invoked with Unit.
        FetchOrderDataUseCase(
            SubscriptionStatusRepository(
                SubscriptionHolder(service),
                SubscriptionRepository(untouched(), untouched(), SubscriptionPrefs(app)),
                SubscriptionNonScreenTelemetry(),
            ),
            Dispatchers.Unconfined,
        )(Unit).toList()
    }

    @Test
    fun ordersAreMappedFieldForFieldAndAFailedCallIsAnError() {
        val orders = statesOf(object : SubscriptionService by BillingStandInService() {
            // The second order has a null amount, to check that an absent amount is not replaced
            // during mapping.
            override suspend fun getSubscriptionOrders() = SubscriptionOrdersDataDTO(
                listOf(
                    OrderDataDTO("PREMIUM", "ord-1", "Success", "₹99", "2026-12-01T10:00:00", "30 days"),
                    OrderDataDTO("PREMIUM", "ord-2", "Failed", null, "2026-12-02T11:30:00", "30 days"),
                ),
            )
        })
        // LoadingOrders is a single object, so it is compared by identity.
        assertSame(LoadingOrders, orders[0])
        // OrderData is compared by equality. All six fields must come across in the same
        // positions, and the null amount must stay null.
        assertEquals(
            listOf(
                OrderData("PREMIUM", "ord-1", "Success", "₹99", "2026-12-01T10:00:00", "30 days"),
                OrderData("PREMIUM", "ord-2", "Failed", null, "2026-12-02T11:30:00", "30 days"),
            ),
            (orders[1] as OrdersData).subscriptionOrdersData.orderData,
        )

        val failed = statesOf(object : SubscriptionService by BillingStandInService() {
            override suspend fun getSubscriptionOrders(): SubscriptionOrdersDataDTO = throw IOException("offline")
        })
        // Only the loading and error states are emitted; nothing follows the failure.
        assertEquals(2, failed.size)
        // The IOException's message reaches OrderError unchanged.
        assertEquals("offline", (failed[1] as OrderError).message)
    }
}
