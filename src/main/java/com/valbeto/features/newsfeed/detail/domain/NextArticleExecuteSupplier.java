/*
 * Wraps one call, together with a stored scope and params, as a Kotlin Function0, so the call can
 * be passed around and run later with no arguments.
 */
package com.valbeto.features.newsfeed.detail.domain;

import Bi.n_2;

import kotlin.jvm.functions.Function0;

// Callback of NextArticleUseCase.execute bound to its scope and params
public final class NextArticleExecuteSupplier implements Function0 {
   public final n_2 scope;
   public final NextArticleUseCase.Params params;

   public NextArticleExecuteSupplier(n_2 scope, NextArticleUseCase.Params params) {
      this.scope = scope;
      this.params = params;
   }

   @Override
   public final Object invoke() {
      return NextArticleUseCase$execute$1$1.invokeSuspend$lambda$2(this.scope, this.params);
   }
}
