/*
 * Hands out screen-scoped values by a fixed index: 0 gives the held context, 1 a new
 * FeedbackIntentBuilder over that context on each call, and any other index the screen info.
 */
package app.di.factory2;

import app.di.ScreenContext;
import app.di.factory.Factory;
import app.feedback.FeedbackIntentBuilder;

public final class DependencyProvider implements Factory {
  public final ScreenContext holder;
  public final int      index;


  public DependencyProvider(ScreenContext holder, int index) {
    this.index = index;

    this.holder = holder;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
        return this.holder.context;
      case 1:
        return new FeedbackIntentBuilder(this.holder.context);
      default:
        return this.holder.screenInfo;
    }
  }
}
