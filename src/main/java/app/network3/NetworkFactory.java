/*
 * Dagger factory that builds a new object on each get from the SubscriptionTelemetry that source
 * supplies: a SubscriptionNudgeViewModel for index 0 and a TelemetryConsumer otherwise. The source
 * must yield a SubscriptionTelemetry, or the cast throws.
 */
package app.network3;

import dagger.internal.Factory;

import subscription.TelemetryConsumer;

import telemetry.Provider;

import app.subscription7.SubscriptionTelemetry;

public final class NetworkFactory implements Factory {
   public final int index;
   public final Provider source;

   public NetworkFactory(Provider source, int index) {
      this.index = index;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch(this.index) {
      case 0:
         return new SubscriptionNudgeViewModel((SubscriptionTelemetry)this.source.get());
      default:
         return new TelemetryConsumer((SubscriptionTelemetry)this.source.get());
      }
   }
}
