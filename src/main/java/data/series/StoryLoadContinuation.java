/*
 * Suspended state of TaskUtils.replaceAll, with dao and entities kept across a suspension and
 * label as the resume point; on resume it saves the result and calls replaceAll again with this
 * continuation and three nulls.
 */
package data.series;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tasks.util.TaskUtils;

import java.util.List;

public final class StoryLoadContinuation extends ContinuationImpl {
	public SubCatStoryDao dao;
	public List entities;
	public Object result;
	public int label;

	public StoryLoadContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// marks the continuation as resumed
		this.label |= Integer.MIN_VALUE;
		return TaskUtils.replaceAll(null, null, null, this);
	}
}
