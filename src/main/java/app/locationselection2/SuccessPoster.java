/*
 * Three-argument callback that ignores its lists and posts an Event carrying a fixed int to the
 * owner's progress data.
 */
package app.locationselection2;

import app.base.Event;
import kotlin.jvm.functions.Function3;
import java.util.List;
import kotlin.Unit;

public final class SuccessPoster implements Function3<Object, Object, Object, Unit> {
    public final LocationSelectionViewModel2 owner;
    public final int value;

    public SuccessPoster(LocationSelectionViewModel2 owner, int v) {
        this.owner = owner;
        this.value = v;
    }

    @Override
    public final Unit invoke(Object obj, Object obj1, Object obj2) {
        // The casts throw ClassCastException for non-List arguments, but null passes. The lists
        // are never read.
        List first = (List)obj;
        List second = (List)obj1;
        List third = (List)obj2;
        this.owner.getProgressData().postValue(new Event(this.value));
        return Unit.INSTANCE;
    }
}
