/*
 * Flow wrapper that collects its upstream through a StateMappingCollector built around the
 * downstream collector; the collector is constructed with 7 for id 0 and with 26 for any other id.
 */
package app.home;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import flow.Flow2;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class MappingFlow implements Flow2 {
   public final int id;
   public final Flow upstream;

   public MappingFlow(Flow upstream, int id) {
      this.id = id;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.id) {
         case 0:
            StateMappingCollector mappingCollector = new StateMappingCollector(collector, 7);
            Object result;
            // A COROUTINE_SUSPENDED result is returned as is, so the caller suspends too; any
            // finished result is replaced by Unit, so upstream's own return value never reaches
            // the caller.
            if ((result = this.upstream.collect(mappingCollector, continuation)) != CoroutineSingletons.COROUTINE_SUSPENDED) {
               result = Unit.INSTANCE;
            }

            return result;
         default:
            StateMappingCollector otherCollector = new StateMappingCollector(collector, 26);
            Object otherResult;
            if ((otherResult = this.upstream.collect(otherCollector, continuation)) != CoroutineSingletons.COROUTINE_SUSPENDED) {
               otherResult = Unit.INSTANCE;
            }

            return otherResult;
      }
   }
}
