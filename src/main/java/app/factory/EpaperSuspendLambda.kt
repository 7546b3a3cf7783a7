/*
 * Runs ten small suspending blocks, each taking two values plus a continuation, for flow
 * operators: most receive a FlowCollector and emit into it, while the city search, epaper combine
 * and search combine blocks return a value instead. The variant field picks the block, and
 * captured holds the object that block works on. A call to invoke builds a fresh instance with the
 * same captured object, stores the two inputs in firstArg and secondArg, and starts invokeSuspend.
 * invokeSuspend is a label-driven state machine: before each suspending call it sets label, parks
 * the values it still needs in the argument slots and may return COROUTINE_SUSPENDED; on
 * resumption it reads that call's value from its result argument. The file-level suppression lets
 * the code reference stdlib-internal coroutine types such as SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.flow.continuations.CitySearchParam
import app.locationselection2.LocationSelectionViewModel2
import app.locationselection2.CitySelectionViewModel
import app.pipeline.EpaperUsecase
import app.base.Event
import app.core.usecase.FlowUseCase
import app.epaper.flow.NetworkBoundResource
import app.epaper.flow.NetworkResourceException
import app.epaper.model.EpaperData
import logging.LoggerHolder
import app.userconfig.sync.CombineTransform
import app.utils.MapUtils
import search.feed.SearchViewModel
import search.feed.NetworkIntermediateState
import search.feed.NoResultsState
import app.result.ErrorState
import app.result.IdleState
import app.result.NetworkState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.result.CitySelectionIdle
import app.result.Result
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Arity 3 given to SuspendLambda matches Function3: two inputs and the continuation that resumes
 * the caller. A block's progress lives only in the instance that invoke created for that run.
 */
class EpaperSuspendLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Chooses the branch in both invoke and invokeSuspend; values outside 0 to 8 fall into the
     * FlowUseCase block.
     */
    val variant: Int
    /**
     * Every branch casts this to the type its block expects, so pairing a variant with the wrong
     * captured object fails with ClassCastException when the block runs.
     */
    val captured: Any?
    var label = 0
    /**
     * Holds the first input on entry and is reused for whatever a block needs after a suspension
     * (the collector, a view model, EpaperData or a saved state); several branches null it before
     * a final emit when nothing is read afterwards.
     */
    var firstArg: Any? = null
    /**
     * Holds the second input; only the EpaperUsecase block writes it again, to keep the city
     * edition list across its database call.
     */
    var secondArg: Any? = null

    // variant 0: captured = RewardsQrViewModel
    // variant 1: captured = NetworkBoundResource (catch handler)
    // variant 2: captured = Function2 (mapping lambda)
    // variant 3: captured = CombineTransform (four combined values)
    // variant 4: captured = Function3 (two combined values)
    // variant 5: captured = CitySelectionViewModel (city search)
    // variant 6: captured = LocationSelectionViewModel2
    // variant 7: captured = EpaperUsecase (combine)
    // variant 8: captured = SearchViewModel (combine)
    // any other variant: captured = FlowUseCase (catch handler)

    @Suppress("UNCHECKED_CAST")
    constructor(captured: Any?, completion: Continuation<Any?>?, variant: Int) : super(3, completion) {
        // General constructor for the variants without a typed constructor; completion is the
        // continuation resumed when the block finishes after having suspended.
        this.variant = variant
        this.captured = captured
    }

    // variant 3
    @Suppress("UNCHECKED_CAST")
    constructor(completion: Continuation<Any?>?, captured: CombineTransform) : super(3, completion) {
        // The typed constructors fix the variant themselves, so invoke can build the copy for
        // variants 2, 3 and 4 without passing a number.
        this.variant = 3
        this.captured = captured
    }

    // variant 2
    @Suppress("UNCHECKED_CAST")
    constructor(captured: Function2<*, *, *>, completion: Continuation<Any?>?) : super(3, completion) {
        this.variant = 2
        this.captured = captured
    }

    // variant 4
    @Suppress("UNCHECKED_CAST")
    constructor(captured: Function3<*, *, *, *>, completion: Continuation<Any?>?) : super(3, completion) {
        this.variant = 4
        this.captured = captured
    }

    /**
     * Starts one run of the block: the receiver only supplies variant and captured, and each call
     * gets its own instance so overlapping collections never share label or arguments. p3 becomes
     * the new instance's completion. The return value is either the block's final result or
     * COROUTINE_SUSPENDED, meaning the result will arrive later through that continuation.
     * Starting with a successful Unit lets the label 0 getOrThrow calls pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        0 -> {
            val collector = p1 as FlowCollector<Any?>
            val state = p2 as ScannerPermissionState
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as RewardsQrViewModel, continuation, 0)
            instance.firstArg = collector
            instance.secondArg = state
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        1 -> {
            val collector = p1 as FlowCollector<Any?>
            val throwable = p2 as Throwable
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as NetworkBoundResource<Any?>, continuation, 1)
            instance.firstArg = collector
            instance.secondArg = throwable
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        2 -> {
            val collector = p1 as FlowCollector<Any?>
            val arg = p2
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as Function2<Any?, Any?, Any?>, continuation)
            instance.firstArg = collector
            instance.secondArg = arg
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        3 -> {
            val collector = p1 as FlowCollector<Any?>
            // Combine-style blocks receive their inputs as one array; variant 3 reads indices 0 to
            // 3 and variant 4 reads only 0 and 1.
            val args = p2 as Array<Any?>
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(continuation, captured as CombineTransform)
            instance.firstArg = collector
            instance.secondArg = args
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        4 -> {
            val collector = p1 as FlowCollector<Any?>
            val args = p2 as Array<Any?>
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as Function3<Any?, Any?, Any?, Any?>, continuation)
            instance.firstArg = collector
            instance.secondArg = args
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        5 -> {
            // Variants 5, 7 and 8 get no collector: both inputs are values, and invokeSuspend
            // returns the resulting state instead of emitting it, although variant 8 also emits to
            // the view model's searchState.
            val state = p1 as Result<Any?>
            val query = p2 as String
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as CitySelectionViewModel, continuation, 5)
            instance.firstArg = state
            instance.secondArg = query
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        6 -> {
            val collector = p1 as FlowCollector<Any?>
            val event = p2 as Event<Any?>
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as LocationSelectionViewModel2, continuation, 6)
            instance.firstArg = collector
            instance.secondArg = event
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        7 -> {
            val epaper = p1 as Result<Any?>
            val categories = p2 as Result<Any?>
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as EpaperUsecase, continuation, 7)
            instance.firstArg = epaper
            instance.secondArg = categories
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        8 -> {
            val stateLatest = p1 as NetworkState<Any?>
            val stateRelevance = p2 as NetworkState<Any?>
            val continuation = p3 as Continuation<Any?>
            val instance = EpaperSuspendLambda(captured as SearchViewModel, continuation, 8)
            instance.firstArg = stateLatest
            instance.secondArg = stateRelevance
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
        else -> {
            val collector = p1 as FlowCollector<Any?>
            val throwable = p2 as Throwable
            val continuation = p3 as Continuation<Any?>
            // The copy is built with variant 9, so whatever unknown variant the receiver had, the
            // run still lands in the FlowUseCase block.
            val instance = EpaperSuspendLambda(captured as FlowUseCase<*, *>, continuation, 9)
            instance.firstArg = collector
            instance.secondArg = throwable
            instance.invokeSuspend(kotlin.Result.success(Unit))
        }
    }

    /**
     * Label 0 is the first entry; a higher label means the instance is being resumed after the
     * suspending call that set it, with that call's value or exception in result. Any other label
     * throws IllegalStateException. Each result.getOrThrow() on resumption rethrows a failure from
     * the suspended call into the block.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        when (variant) {
            // ── BLOCK 0: RewardsQrViewModel permission state ───
            0 -> {
                val cont = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = firstArg as FlowCollector<Any?>
                        val state = secondArg as ScannerPermissionState
                        // Dispatches on the enum ordinal, so reordering the ScannerPermissionState
                        // constants changes which branch runs; an ordinal above 3 throws
                        // NoWhenBranchMatchedException.
                        when (state.ordinal) {
                            0 -> {
                                firstArg = null
                                label = 1
                                // Ordinal 0 emits Event(InitialEffect); if the collector suspends,
                                // the run resumes at label 1 only to check for failure.
                                if (collector.emit(Event(InitialEffect), this) == cont) return cont
                            }
                            1, 2 -> {
                                val vmRewardsQr = captured as RewardsQrViewModel
                                // Ordinals 1 and 2 emit nothing; they write SHOW_SCANNER straight
                                // into the view model's permissionState and finish with Unit.
                                vmRewardsQr.permissionState.value = ScannerPermissionState.SHOW_SCANNER
                            }
                            3 -> {
                                val vmRewardsQr = captured as RewardsQrViewModel
                                // Ordinal 3 wraps the current lifecycleState in an Event, places
                                // it in a ScannerEffect and wraps that in an outer Event before
                                // emitting.
                                val effect = Event(ScannerEffect(Event(vmRewardsQr.lifecycleState)))
                                firstArg = null
                                label = 2
                                if (collector.emit(effect, this) == cont) return cont
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // ── BLOCK 1: NetworkBoundResource catch handler ────────────────────
            1 -> {
                val cont = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = firstArg as FlowCollector<Any?>
                        val throwable = secondArg as Throwable
                        // Only NetworkResourceException is recovered; the collector goes to
                        // emitFromNetworkResponse together with the resource's dbFlow, and
                        // resumption at label 1 just rethrows any failure.
                        if (throwable is NetworkResourceException) {
                            // fall back to the network response, re-emitting the database flow
                            val vmNetworkBound = captured as NetworkBoundResource<Any?>
                            val dbFlow = vmNetworkBound.dbFlow
                            firstArg = null
                            label = 1
                            if (vmNetworkBound.emitFromNetworkResponse(collector, dbFlow, this) == cont) return cont
                        } else {
                            // Any other throwable is logged under a fixed tag, only when at least
                            // one logger is registered, and then swallowed: nothing is emitted and
                            // the block returns Unit.
                            val logger = LoggerHolder.logger
                            if (LoggerHolder.loggers.isNotEmpty()) {
                                logger.tag("NetworkBoundResource process response asFlow")
                                logger.log(6, throwable, null)
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // ── BLOCK 2: map the value with a Function2 and emit it ───────
            2 -> {
                val cont = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val computed: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = firstArg as FlowCollector<Any?>
                        val data = secondArg
                        val fn = captured as Function2<Any?, Any?, Any?>
                        // The collector is kept in firstArg because fn may suspend; label 1
                        // restores it and takes fn's value from result.
                        firstArg = collector
                        label = 1
                        computed = fn.invoke(data, this)
                        if (computed == cont) return cont
                    }
                    1 -> {
                        collector = firstArg as FlowCollector<Any?>
                        computed = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both entry paths meet here: when fn returns without suspending, computed goes
                // straight to emit in the same call, so one invocation can run to Unit with no
                // suspension at all.
                firstArg = null
                label = 2
                if (collector.emit(computed, this) == cont) return cont
                return Unit
            }

            // ── BLOCK 3: combine four values with a CombineTransform and emit the result ───────
            3 -> {
                val cont = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val computed: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = firstArg as FlowCollector<Any?>
                        val allArgs = secondArg as Array<Any?>
                        val fn = captured as CombineTransform
                        firstArg = collector
                        label = 1
                        // Reads exactly four elements: an array shorter than four throws
                        // ArrayIndexOutOfBoundsException, and extra elements are ignored. The rest
                        // follows the Function2 block: label 1 resumes with the transform's value,
                        // label 2 after the emit.
                        computed = fn.transform(allArgs[0], allArgs[1], allArgs[2], allArgs[3], this)
                        if (computed == cont) return cont
                    }
                    1 -> {
                        collector = firstArg as FlowCollector<Any?>
                        computed = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                firstArg = null
                label = 2
                if (collector.emit(computed, this) == cont) return cont
                return Unit
            }

            // ── BLOCK 4: combine two values with a Function3 and emit the result ─────────────────
            4 -> {
                val cont = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val computed: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = firstArg as FlowCollector<Any?>
                        val allArgs = secondArg as Array<Any?>
                        val fn = captured as Function3<Any?, Any?, Any?, Any?>
                        firstArg = collector
                        label = 1
                        // Only the first two array elements reach the function; the rest are
                        // ignored.
                        computed = fn.invoke(allArgs[0], allArgs[1], this)
                        if (computed == cont) return cont
                    }
                    1 -> {
                        collector = firstArg as FlowCollector<Any?>
                        computed = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                firstArg = null
                label = 2
                if (collector.emit(computed, this) == cont) return cont
                return Unit
            }

            // ── BLOCK 5: CitySelectionViewModel city search ────────────
            5 -> {
                val cont = COROUTINE_SUSPENDED
                val vm: CitySelectionViewModel
                val fromSuccess: Boolean
                val citiesResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = firstArg as Result<Any?>
                        val query = secondArg as String
                        vm = captured as CitySelectionViewModel
                        // An empty query returns the incoming state untouched and posts false, so
                        // the empty-result flag is cleared without running the search.
                        if (query.isEmpty()) {
                            vm.isResultEmpty.postValue(false)
                            return state
                        }
                        // Success and CitySelectionIdle both carry the city list to search in; the
                        // branch taken is recorded in label (1 or 2) and in fromSuccess, so the
                        // output keeps the same wrapper type as the input.
                        if (state is Success<*>) {
                            val cities = state.data as List<Any?>
                            // The view model is parked in firstArg because citySearchUseCase may
                            // suspend.
                            firstArg = vm
                            label = 1
                            citiesResult = vm.citySearchUseCase.invoke(CitySearchParam(query, cities), this)
                            if (citiesResult == cont) return cont
                            fromSuccess = true
                        } else if (state is CitySelectionIdle<*>) {
                            val cities = state.data as List<Any?>
                            firstArg = vm
                            label = 2
                            citiesResult = vm.citySearchUseCase.invoke(CitySearchParam(query, cities), this)
                            if (citiesResult == cont) return cont
                            fromSuccess = false
                        } else if (state is Failure || state is Loading) {
                            // Failure and Loading pass through without a search and without
                            // touching isResultEmpty; any other Result subtype throws
                            // NoWhenBranchMatchedException.
                            return state
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    1 -> {
                        vm = firstArg as CitySelectionViewModel
                        citiesResult = result.getOrThrow()
                        fromSuccess = true
                    }
                    2 -> {
                        vm = firstArg as CitySelectionViewModel
                        citiesResult = result.getOrThrow()
                        fromSuccess = false
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null unwrapped list is treated as empty. Example: query "ab" on a Success list
                // whose search yields no cities posts true and returns Success(emptyList()).
                val data = MapUtils.unwrapOrNull(citiesResult as Result<Any?>) as List<Any?>?
                val safeCities = data ?: emptyList()
                vm.isResultEmpty.postValue(safeCities.isEmpty())
                return if (fromSuccess) Success(safeCities) else CitySelectionIdle(safeCities)
            }

            // ── BLOCK 6: LocationSelectionViewModel2 permission request ──
            6 -> {
                val cont = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = firstArg as FlowCollector<Any?>
                        val event = secondArg as Event<Any?>
                        // only handled once per event
                        if (event.getContentIfNotHandled() != null) {
                            val vmLocSel2 = captured as LocationSelectionViewModel2
                            // requestPermission is invoked with true, and every value of the
                            // returned flow is forwarded to the collector; an event already
                            // handled emits nothing and the block ends with Unit.
                            val permissionFlow = vmLocSel2.requestPermission.invoke(true)
                            firstArg = null
                            label = 1
                            if (collector.emitAll(permissionFlow, this) == cont) return cont
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // ── BLOCK 7: EpaperUsecase combine, filters epapers by the selected cities ──────────────────
            7 -> {
                val cont = COROUTINE_SUSPENDED
                val cityEditions: List<BelveVanEntity>
                val epaperData: EpaperData
                val selectedResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val epaper = firstArg as Result<Any?>
                        val categoryResult = secondArg as Result<Any?>
                        if (LoggerHolder.loggers.isNotEmpty()) {
                            LoggerHolder.logger.log(3, null, "EPAPER : Logic : result epaper - $epaper")
                        }
                        // An epaper result that is not Success, such as Loading or Failure,
                        // becomes the combined value unchanged.
                        if (epaper !is Success<*>) {
                            return epaper
                        }
                        // On the category side, Loading and CitySelectionIdle both map to Loading,
                        // Failure is rebuilt with the same message and throwable, and any other
                        // subtype throws.
                        if (categoryResult !is Success<*>) {
                            if (categoryResult !is Loading && categoryResult !is CitySelectionIdle<*>) {
                                if (categoryResult !is Failure) {
                                    throw NoWhenBranchMatchedException()
                                }
                                return Failure(categoryResult.message, categoryResult.throwable)
                            }
                            return Loading
                        }
                        epaperData = epaper.data as EpaperData
                        cityEditions = categoryResult.data as List<BelveVanEntity>
                        val cityRepository = (captured as EpaperUsecase).cityRepository
                        // EpaperData and the edition list are parked in the two argument slots to
                        // survive the suspending getSelectedCities call; label 1 reads them back
                        // in the same roles.
                        firstArg = epaperData
                        secondArg = cityEditions
                        label = 1
                        selectedResult = cityRepository.cityDao.getSelectedCities(this)
                        if (selectedResult == cont) return cont
                    }
                    1 -> {
                        cityEditions = secondArg as List<BelveVanEntity>
                        epaperData = firstArg as EpaperData
                        selectedResult = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val selectedCities = selectedResult as List<CityDataEntity>
                if (LoggerHolder.loggers.isNotEmpty()) {
                    LoggerHolder.logger.log(
                        3, null,
                        "EPAPER : Logic : filterData dbEpaper - " + epaperData.name + ", belveVanList size - " +
                            cityEditions.size + ", selectedCityList size - " + selectedCities.size
                    )
                }
                // Builds the edition id set: for each selected city id in order, every
                // cityEditions entry with that cityId adds its editionIds, and the LinkedHashSet
                // drops repeats while keeping first-seen order. Example: ids [1, 2] with entries
                // city 1 -> [10, 11] and city 2 -> [11, 12] give [10, 11, 12].
                val selectedCityIds = selectedCities.map { it.id }
                val setList = selectedCityIds
                    .flatMap { cityId -> cityEditions.filter { cityId == it.cityId } }
                    .flatMapTo(LinkedHashSet()) { it.editionIds }
                if (LoggerHolder.loggers.isNotEmpty()) {
                    LoggerHolder.logger.log(
                        3, null,
                        "EPAPER : Logic : filterData selectedCityIds size - " + selectedCityIds.size +
                            ", setList size - " + setList.size
                    )
                }
                // Indexes epapers by editionId; when two epapers share an editionId, the later one
                // wins.
                val epapersById = epaperData.epapers.associateBy { it.editionId }
                // Each id is converted with toInt() to match the map keys; ids with no epaper are
                // dropped, and the result follows setList order.
                val cityFilterList = setList.mapNotNull { epapersById[it.toInt()] }
                val typedCities = selectedCities.filter { it.type == 2 }
                if (LoggerHolder.loggers.isNotEmpty()) {
                    LoggerHolder.logger.log(3, null, "EPAPER : Logic : filterData cityFilterList - $cityFilterList")
                }
                // cityNames is filled only when nothing matched and at least one selected city has
                // type 2, naming those cities joined by ", "; otherwise it stays null.
                val cityNames = if (cityFilterList.isEmpty() && typedCities.isNotEmpty()) {
                    typedCities.map { it.name }.joinToString(", ")
                } else {
                    null
                }
                // copy replaces only the epaper list and cityNames is then set on that copy, so
                // these lines leave the incoming EpaperData object unmodified.
                val filtered = epaperData.copy(epapers = cityFilterList)
                filtered.cityNames = cityNames
                return Success(filtered)
            }

            // ── BLOCK 8: SearchViewModel combine of the latest and relevance states ────────────────
            8 -> {
                val cont = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val stateLatest = firstArg as NetworkState<Any?>
                        val stateRelevance = secondArg as NetworkState<Any?>
                        if (LoggerHolder.loggers.isNotEmpty()) {
                            LoggerHolder.logger.log(2, null, "Combined Network stateLatest -> ${stateLatest}, stateRelevance -> ${stateRelevance}")
                        }
                        // When both states are non-idle, stateRelevance is emitted to searchState
                        // inside NetworkIntermediateState and then returned; the both-ErrorState
                        // branch and the other branch do the same, differing only in label 3
                        // versus 4.
                        if (stateLatest !is IdleState && stateRelevance !is IdleState) {
                            if (stateLatest is ErrorState && stateRelevance is ErrorState) {
                                val vmSearch = captured as SearchViewModel
                                // stateRelevance is parked so that resumption at label 3 or 4 can
                                // return it.
                                firstArg = stateRelevance
                                label = 3
                                if (vmSearch.searchState.emit(NetworkIntermediateState(stateRelevance), this) == cont) return cont
                            } else {
                                val vmSearch = captured as SearchViewModel
                                firstArg = stateRelevance
                                label = 4
                                if (vmSearch.searchState.emit(NetworkIntermediateState(stateRelevance), this) == cont) return cont
                            }
                            return stateRelevance
                        }
                        // If either state is idle, an idle intermediate state is emitted first;
                        // the empty-list check below then runs both on direct fall-through and
                        // after resuming at label 1.
                        val vmSearch = captured as SearchViewModel
                        firstArg = null
                        label = 1
                        if (vmSearch.searchState.emit(NetworkIntermediateState(IdleState), this) == cont) return cont
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return IdleState
                    }
                    3, 4 -> {
                        val stateRelevance = firstArg as NetworkState<Any?>
                        result.getOrThrow()
                        return stateRelevance
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // nothing to show when both the results and the related keywords are empty
                val vmSearch = captured as SearchViewModel
                // A null list counts as empty here; resuming at label 2 after NoResultsState still
                // returns IdleState, the same value as the path that emits nothing.
                if (vmSearch.resultList.value.isNullOrEmpty()) {
                    if (vmSearch.relatedKeywordsList.value.isNullOrEmpty()) {
                        label = 2
                        if (vmSearch.searchState.emit(NoResultsState, this) == cont) return cont
                    }
                }
                return IdleState
            }

            // ── BLOCK 9: FlowUseCase catch handler ────────────
            else -> {
                val cont = COROUTINE_SUSPENDED
                val throwable: Throwable
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = firstArg as FlowCollector<Any?>
                        throwable = secondArg as Throwable
                        // The throwable becomes the cause of a new Exception, so the emitted
                        // Failure always carries an Exception.
                        val exception = Exception(throwable)
                        // Kept in firstArg so logException can still reach it after the emit
                        // resumes at label 1.
                        firstArg = throwable
                        label = 1
                        if (collector.emit(Failure(exception), this) == cont) return cont
                    }
                    // Logging runs only after the Failure has been emitted; if the emit fails,
                    // getOrThrow rethrows here and logException is skipped.
                    1 -> {
                        throwable = firstArg as Throwable
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (captured as FlowUseCase<*, *>).logException(throwable)
                return Unit
            }
        }
    }
}
