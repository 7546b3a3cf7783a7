/*
 * Coroutine body that reads the id and selected flag from the RajyaData it was built with. It
 * starts CheckLocationCoroutine for them in the owner's viewModelScope. invoke creates a fresh
 * instance with the same owner and data, then runs it once.
 */
package app.locationselection2;

import androidx.lifecycle.ViewModelKt;

import com.valbeto.features.locationselection.data.RajyaData;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;

public final class RajyaLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSelectionViewModel2 owner;
    public final RajyaData data;

    public RajyaLoadCollector(LocationSelectionViewModel2 owner, RajyaData rajyaData, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.data = rajyaData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed as obj is ignored. The new instance carries only owner and data, and
        // the check runs in the owner's viewModelScope instead.
        return new RajyaLoadCollector(this.owner, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RajyaLoadCollector lambda = (RajyaLoadCollector) this.create(((CoroutineScope) obj), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Both values are copied out before the launch, so the coroutine receives them as plain
        // values rather than the RajyaData object.
        long id = this.data.id;
        boolean selected = this.data.selected;
        LocationSelectionViewModel2 viewModel = this.owner;
        CoroutineLauncher.launch(3, ViewModelKt.getViewModelScope(viewModel), null, new CheckLocationCoroutine(viewModel, id, selected, null));
        return Unit.INSTANCE;
    }
}
