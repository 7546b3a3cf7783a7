/*
 * Holds the suspended state of BookmarkFeedRepository.saveCursorInfo, and cursorInfo starts out
 * null.
 */
package app.tracker;

import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorInfoContinuation extends ContinuationImpl {
    public CursorInfoEntity cursorInfo;
    public final BookmarkFeedRepository owner;
    public int labelBits;
    public Object result;

    public CursorInfoContinuation(BookmarkFeedRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelBits while keeping the rest, then re-enters saveCursorInfo with
        // null, null, 0L and itself.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.saveCursorInfo(null, null, 0L, this);
    }
}
