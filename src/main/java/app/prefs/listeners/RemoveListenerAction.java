/*
 * Coroutine body that removes one listener from a SharedPrefsStore and unregisters the store's
 * changeListener from SharedPreferences once no listeners are left. It is the counterpart of
 * AddListenerAction, which registers on the transition from empty. create binds a copy of the
 * store and listener to the given scope, and invoke builds it and runs it once with Unit.
 */
package app.prefs.listeners;

import coroutines.CoroutineLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RemoveListenerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SharedPrefListener listener;
    public final SharedPrefsStore registry;

    public RemoveListenerAction(SharedPrefsStore sharedPrefsStore, SharedPrefListener sharedPrefListener, Continuation continuation) {
        super(2, continuation);
        this.registry = sharedPrefsStore;
        this.listener = sharedPrefListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveListenerAction removeListenerAction = new RemoveListenerAction(this.registry, this.listener, continuation);
        removeListenerAction.scope = obj;
        return removeListenerAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveListenerAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Checks for cancellation first, so a cancelled scope throws here and the collection is
        // left unchanged.
        CoroutineLauncher.ensureActive(coroutineScope.getCoroutineContext());
        this.registry.listeners.remove(this.listener);
        // Tested after the remove, so removing the last listener unregisters; it also unregisters
        // when the collection was already empty.
        if (this.registry.listeners.isEmpty()) {
            this.registry.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.registry.changeListener);
        }
        return Unit.INSTANCE;
    }
}
