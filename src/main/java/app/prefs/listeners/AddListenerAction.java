/*
 * Coroutine body that adds one listener to a SharedPrefsStore. The store keeps a single
 * changeListener registered with SharedPreferences only while its listener collection is
 * non-empty, and this action registers it on the transition from empty. create copies the store
 * and listener into a fresh instance bound to the given scope, and invoke builds that instance and
 * runs it once with Unit.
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

public final class AddListenerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SharedPrefListener listener;
    public final SharedPrefsStore registry;

    public AddListenerAction(SharedPrefsStore sharedPrefsStore, SharedPrefListener sharedPrefListener, Continuation continuation) {
        super(2, continuation);
        this.registry = sharedPrefsStore;
        this.listener = sharedPrefListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddListenerAction addListenerAction = new AddListenerAction(this.registry, this.listener, continuation);
        addListenerAction.scope = obj;
        return addListenerAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddListenerAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Checks for cancellation first, so a cancelled scope throws here and the listener is
        // never added.
        CoroutineLauncher.ensureActive(coroutineScope.getCoroutineContext());
        // The emptiness test must come before the add; after it the collection can no longer be
        // empty and the platform listener would never be registered.
        if (this.registry.listeners.isEmpty()) {
            this.registry.getSharedPreferences().registerOnSharedPreferenceChangeListener(this.registry.changeListener);
        }
        this.registry.listeners.add(this.listener);
        return Unit.INSTANCE;
    }
}
