/*
 * A two-argument suspend lambda that reads the repository's deepLinkOpenable and, if it is
 * present, sets it wrapped in an Event on the view model's navigateToShareEvents. create copies
 * the captured repository and view model into a fresh instance, and invoke builds that instance
 * and runs its body once. The body contains no suspension point, so invoke always hands back Unit.
 */
package app.bookmark;

public final class BookmarkStateUpdater extends continuations.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final bookmark.data.BookmarkRepository source;
    public final BookmarkViewModel viewModel;

    public BookmarkStateUpdater(bookmark.data.BookmarkRepository source, BookmarkViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The first argument is ignored. Only the captured repository and view model carry over to
        // the new instance.
        return new BookmarkStateUpdater(source, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BookmarkStateUpdater stateUpdater = (BookmarkStateUpdater) create((scopes.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        stdlib.Unit result = stdlib.Unit.INSTANCE;
        // The return value of invokeSuspend is discarded. Unit is returned whether or not the body
        // posted an event.
        stateUpdater.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to throwOnFailure before any repository state is read.
        results.ResultUtils.throwOnFailure(result);
        app.registry3.DeepLinkOpenable deepLinkOpenable = source.deepLinkOpenable;
        // When the repository holds no deep link, nothing is posted and the view model is left
        // unchanged.
        if (deepLinkOpenable != null) {
            viewModel.navigateToShareEvents.setValue(new app.base.Event(deepLinkOpenable));
        }
        return stdlib.Unit.INSTANCE;
    }
}
