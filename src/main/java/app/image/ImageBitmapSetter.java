/*
 * Coroutine body that puts a loaded bitmap into an ImageView. The create method copies the view
 * and the Success result into a new instance bound to the given continuation. The invoke method
 * builds that instance, runs invokeSuspend once with Unit, and returns Unit. The invokeSuspend
 * method rethrows if the incoming result is a failure, then casts the Success value to Bitmap and
 * sets it on the view.
 */
package app.image;

import results.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import base.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import outcomes.Success;

public final class ImageBitmapSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final Success result;

    public ImageBitmapSetter(ImageView imageView, Success result, Continuation continuation) {
        // An arity of 2 matches Function2's arguments: the coroutine scope and the continuation.
        super(2, continuation);
        this.imageView = imageView;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageBitmapSetter(this.imageView, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Whatever invokeSuspend returns is ignored, because the body never suspends.
        ImageBitmapSetter imageBitmapSetter = (ImageBitmapSetter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        imageBitmapSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Throws ClassCastException if the Success value is not a Bitmap.
        this.imageView.setImageBitmap((Bitmap) this.result.value);
        return Unit.INSTANCE;
    }
}
