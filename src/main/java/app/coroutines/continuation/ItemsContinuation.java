/*
 * Carries the suspended state of TaggedTask.cleanUpWidgets, meaning the items list, the last
 * result and the step label, and re-enters that method when it resumes.
 */
package app.coroutines.continuation;

import app.analytics.bridge.TaggedTask;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {
  public List items;
  public Object result;
  public int label;
  public final TaggedTask owner;

  public ItemsContinuation(TaggedTask owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit flags this call as a resume, and the remaining bits hold the step.
    this.label |= Integer.MIN_VALUE;
    return this.owner.cleanUpWidgets(this);
  }
}
