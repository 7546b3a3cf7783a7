/*
 * Adapts a two-way choice of record mapper to Kotlin's Function1, so one class can serve both
 * callbacks, with variant fixed at construction.
 */
package com.valbeto.features.newsfeed.detail.domain;

import app.database3.NextArticleFeedRecord;

import kotlin.jvm.functions.Function1;

// Routes a record to one of two callbacks of NextArticleUseCase.execute, chosen by variant
public final class NextArticleExecuteFunction implements Function1 {
   public final int variant;
   public final NextArticleUseCase.Params params;

   public NextArticleExecuteFunction(NextArticleUseCase.Params params, int variant) {
      this.variant = variant;
      this.params = params;
   }

   @Override
   public final Object invoke(Object input) {
      // The input must be a NextArticleFeedRecord; anything else throws ClassCastException.
      NextArticleFeedRecord record = (NextArticleFeedRecord)input;
      Object result;
      // Variant 0 picks invokeSuspend$lambda$3. Any other value, not only 1, falls through to
      // invokeSuspend$lambda$4.
      switch(this.variant) {
      case 0:
         result = NextArticleUseCase$execute$1$1.invokeSuspend$lambda$3(this.params, record);
         break;
      default:
         result = NextArticleUseCase$execute$1$1.invokeSuspend$lambda$4(this.params, record);
      }

      return result;
   }
}
