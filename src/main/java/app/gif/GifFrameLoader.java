/*
 * Drives GIF playback by loading one decoded frame at a time through a Glide request and handing
 * finished frames to registered GifDrawable callbacks. loadNextFrame reads the current frame's
 * delay from the decoder header, advances the decoder, and starts a request whose FooterBase
 * target carries the frame index and due time. onFrameReady, given a finished frame, makes it
 * currentFrame, invalidates or stops each drawable and then calls loadNextFrame again. isRunning,
 * isLoadPending, isCleared and pendingTarget together gate this loop. Replaced frames, and frames
 * that arrive after clearing, are posted to the main-thread handler as message 2.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import L.o_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final RequestManager requestManager;
    public final t.a_2 bitmapPool;
    /**
     * Every entry is cast to GifDrawable in onFrameReady, which visits them from last index to
     * first.
     */
    public final ArrayList callbacks;
    public final Handler handler;
    public final n.e decoder;
    public RequestBuilder requestBuilder;
    public boolean isRunning;
    /**
     * Set when a request starts and cleared in onFrameReady, so loadNextFrame never starts a
     * second request while one is in flight.
     */
    public boolean isLoadPending;
    /**
     * When set, onFrameReady posts each arriving frame to the handler instead of showing it.
     */
    public boolean isCleared;
    /**
     * Initial bitmap from the constructor; it goes to bitmapPool.b and is nulled once the first
     * loaded frame with a resource is shown.
     */
    public Bitmap firstFrame;
    /**
     * A frame that finished while the loader was not running; loadNextFrame shows it before it
     * starts any new request.
     */
    public FooterBase pendingTarget;
    public FooterBase footerBase;
    /**
     * The displayed frame; its index is compared with the frame count to count completed loops.
     */
    public FooterBase currentFrame;
    public int byteSize;
    public int frameWidth;
    public int frameHeight;

    public GifFrameLoader(Glide glide, n.e decoder, int width, int height, Bitmap firstFrame) {
        y.d_2 transformation = y.d_2.b;
        t.a_2 bitmapPool = glide.a;
        RequestManager requestManager = Glide.d(glide.c.getBaseContext());
        // These options fix the target size to width by height; setFrameTransformation adds the
        // transformation afterwards.
        RequestBuilder requestBuilder = Glide.d(glide.c.getBaseContext()).e().R_4(((H.g_2) ((H.g_2) ((H.g_2) new H.g_2(0).h(s.k_2.c)).P()).J(true)).y(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this, 0));
        this.bitmapPool = bitmapPool;
        this.requestBuilder = requestBuilder;
        this.decoder = decoder;
        // Must run after requestBuilder is assigned, because it extends that builder with the
        // transformation.
        this.setFrameTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame() {
        if (this.isRunning && !this.isLoadPending) {
            FooterBase pending = this.pendingTarget;
            if (pending != null) {
                pendingTarget = null;
                this.onFrameReady(pending);
                return;
            }
            this.isLoadPending = true;
            n.e decoder = this.decoder;
            n.c header = decoder.l;
            int delay;
            // The delay comes from the frame at the decoder's index k, read before b() is called.
            // With no frames or a negative index it is 0. For example, c = 5, k = 2 and a frame
            // delay i of 100 make the next frame due 100 ms from now.
            if (header.c > 0 && decoder.k >= 0) {
                int index = decoder.k;
                if (index >= 0 && index < header.c) {
                    delay = ((n.b_2) header.e.get(index)).i;
                } else {
                    delay = -1;
                }
            } else {
                delay = 0;
            }
            long nextFrameTime = SystemClock.uptimeMillis() + delay;
            this.decoder.b();
            // The index read after b(), not the one used for the delay, becomes the new target's
            // frame index.
            int frameIndex = this.decoder.k;
            Handler handler = this.handler;
            this.footerBase = new FooterBase(handler, frameIndex, nextFrameTime);
            // Each request gets fresh options built around a new Math.random() value and loads
            // from the decoder itself.
            RequestBuilder builder = this.requestBuilder.R_4((H.g_2) new H.g_2(0).H(new K.d_2(Math.random()))).b0(this.decoder);
            builder.V(this.footerBase, null, builder, L.g_2.a);
        }
    }

    public final void onFrameReady(FooterBase frame) {
        Drawable.Callback callback;
        // Cleared first so the loadNextFrame call at the end can start another request.
        this.isLoadPending = false;
        if (this.isCleared) {
            this.handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (!this.isRunning) {
            // Kept until loading resumes; loadNextFrame then delivers it without a new request.
            this.pendingTarget = frame;
            return;
        }
        // A frame with no resource is not shown, but the method still reaches loadNextFrame below.
        if (frame.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                bitmapPool.b(bitmap);
                this.firstFrame = null;
            }
            FooterBase previous = this.currentFrame;
            this.currentFrame = frame;
            for (int index = this.callbacks.size() - 1; index >= 0; index--) {
                GifDrawable gifDrawable = (GifDrawable) callbacks.get(index);
                // Walk up to the outermost drawable callback to see whether the drawable is still attached.
                callback = gifDrawable.getCallback();
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                if (callback == null) {
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                } else {
                    gifDrawable.invalidateSelf();
                    GifFrameLoader frameLoader = (GifFrameLoader) gifDrawable.state.frameLoader;
                    FooterBase shownFrame = frameLoader.currentFrame;
                    // A loop is counted when the shown frame is the last one: with c = 5 frames,
                    // index 4 adds one. A null current frame gives -1 and never counts.
                    if ((shownFrame != null ? shownFrame.index : -1) == frameLoader.decoder.l.c - 1) {
                        gifDrawable.loopCount++;
                    }
                    int maxLoopCount = gifDrawable.maxLoopCount;
                    // A maxLoopCount of -1 never stops playback; any other value, once reached,
                    // fires onAnimationEnd on every registered callback and then stops the
                    // drawable.
                    if (maxLoopCount != -1 && gifDrawable.loopCount >= maxLoopCount) {
                        ArrayList animationCallbacks = gifDrawable.animationCallbacks;
                        if (animationCallbacks != null) {
                            int size = animationCallbacks.size();
                            for (int k = 0; k < size; k++) {
                                ((Animatable2Compat.AnimationCallback) gifDrawable.animationCallbacks.get(k)).onAnimationEnd(gifDrawable);
                            }
                        }
                        gifDrawable.stop();
                    }
                }
            }
            if (previous != null) {
                // The replaced frame goes to the handler only after every drawable has moved to
                // the new one.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public final void setFrameTransformation(q.m_2 transform, Bitmap resource) {
        // Both arguments are checked before anything is stored.
        L.g_2.c(transform, "Argument must not be null");
        L.g_2.c(resource, "Argument must not be null");
        this.firstFrame = resource;
        this.requestBuilder = this.requestBuilder.R_4(new H.g_2(0).M(transform, true));
        this.byteSize = o_2.c(resource);
        this.frameWidth = resource.getWidth();
        this.frameHeight = resource.getHeight();
    }
}
