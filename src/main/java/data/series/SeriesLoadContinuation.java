/*
 * Keeps the suspended state of SeriesWidgetQueries.loadSeriesWidgetInfo, with dao and entities
 * holding values across a suspension and label as the resume point. On resume it saves the result
 * and calls loadSeriesWidgetInfo again with this continuation and null for the other three
 * arguments.
 */
package data.series;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.SeriesWidgetQueries;

import java.util.List;

public final class SeriesLoadContinuation extends ContinuationImpl {
    public SeriesWidgetDaoImpl dao;
    public List entities;
    public Object result;
    public int label;

    public SeriesLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return SeriesWidgetQueries.loadSeriesWidgetInfo(null, null, null, this);
    }
}
