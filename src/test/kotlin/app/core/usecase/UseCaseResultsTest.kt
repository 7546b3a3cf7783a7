/*
 * Exercises SuspendUseCase, ResultMediatorUseCase and FlowUseCase through small subclasses on
 * Dispatchers.Unconfined, with no Android runtime needed. Parse counts its executions, so the
 * tests can prove when the mediator skips the wrapped use case, and Items emits one value and then
 * throws.
 */
package app.core.usecase

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The use-case bases that every job's view models call: what they hand back for a value, an error,
 * a cancellation and an in-progress request.
 */
class UseCaseResultsTest {

    /**
     * Parses the request as an Int; "stop" throws a CancellationException instead, and calls
     * counts every execution, including failed ones.
     */
    private class Parse : SuspendUseCase<String, Int>(Dispatchers.Unconfined) {
        var calls = 0
        override suspend fun execute(request: String): Int {
            calls++
            if (request == "stop") throw CancellationException("stopped")
            return request.toInt()
        }
    }

    private class Mediator(useCase: Parse) : ResultMediatorUseCase<String, Int>(useCase, Dispatchers.Unconfined)

    private class Items : FlowUseCase<Int, Int>(Dispatchers.Unconfined) {
        override fun execute(request: Int): Flow<Int> = flow {
            emit(request)
            throw IllegalStateException("feed closed")
        }
    }

    @Test
    fun aValueComesBackAsSuccessAndAnErrorAsFailure() = runBlocking {
        val parse = Parse()

        assertEquals(42, (parse("42") as Success<Int>).data)
        val failure = parse("forty-two") as Failure<Int>
        assertTrue(failure.exception is NumberFormatException)
        // The Failure keeps both the exception and its message, which here is
        // NumberFormatException's own text.
        assertEquals("For input string: \"forty-two\"", failure.message)
    }

    @Test
    fun aCancellationIsNotTurnedIntoAFailure() {
        try {
            // runBlocking rethrows the cancellation, so reaching the next line would mean the use
            // case had wrapped it in a Failure.
            runBlocking { Parse()("stop") }
            throw AssertionError("the cancellation must propagate")
        } catch (expected: CancellationException) {
            assertEquals("stopped", expected.message)
        }
    }

    @Test
    fun theMediatorRunsTheUseCaseOnlyForADataResult() = runBlocking {
        val parse = Parse()
        val mediator = Mediator(parse)

        // A Success input runs Parse; a CitySelectionIdle input runs it too and keeps the idle
        // wrapper around the parsed 8, and an unparseable idle value becomes a Failure, giving
        // three calls.
        assertEquals(7, (mediator(Success("7")) as Success<Int>).data)
        val stillLoading = mediator(CitySelectionIdle("8"))
        assertTrue(stillLoading is CitySelectionIdle<*>)
        assertEquals(8, (stillLoading as CitySelectionIdle<Int>).data)
        assertTrue(mediator(CitySelectionIdle("x")) is Failure<*>)
        assertEquals(3, parse.calls)

        val error = IllegalArgumentException("offline")
        // A Failure passes through with the same message and the same exception object, and
        // Loading returns as the same singleton; neither runs Parse, so calls stays at 3.
        val passed = mediator(Failure<String>("no network", error)) as Failure<Int>
        assertEquals("no network", passed.message)
        assertSame(error, passed.exception)
        assertSame(Loading, mediator(Loading as Result<String>))
        assertEquals(3, parse.calls)
    }

    @Test
    fun aFlowErrorReachesTheCollectorAfterItsValues() = runBlocking {
        val seen = mutableListOf<Int>()
        try {
            // toList adds each value to seen as it arrives, so 5 is kept even though the flow then
            // throws.
            Items()(5).toList(seen)
            throw AssertionError("the flow error must reach the collector")
        } catch (expected: IllegalStateException) {
            assertEquals("feed closed", expected.message)
        }
        assertEquals(listOf(5), seen)
    }
}
