/*
 * Glide module that sets one builder value from a fixed size and, only when a remote flag is on,
 * registers a component built from a configured client. When the flag is off, the registry is left
 * untouched.
 */
package com.valbeto

import F.a_2
import R.f
import Yi.A_2
import Yi.B_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.google.android.gms.internal.ads.F0_2
import app.features2.FeatureResolver as FeatureFlags
import flagkeys.GlideTimeoutEnabledKey
import interceptor.RequestInterceptor
import o.b_2
import java.util.concurrent.TimeUnit

@GlideModule
class GlideAppCustomModule : a_2() {

    // 150MB disk cache
    override fun q(context: Context, builder: f) {
        // 1024 * 1024 * 150L evaluates to 157,286,400; the L suffix makes the product a Long.
        builder.j_2 = F0_2(context, 1024 * 1024 * 150L)
    }

    override fun n(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // The flag must resolve to a Boolean or the cast throws.
        if (FeatureFlags.resolve(GlideTimeoutEnabledKey) as Boolean) {
            val clientBuilder = A_2()
            val unit = TimeUnit.MILLISECONDS
            // Both values are in milliseconds: 20 and 15 seconds.
            clientBuilder.c(20000L, unit)
            clientBuilder.b(15000L, unit)
            clientBuilder.i = true
            clientBuilder.j_2 = true
            clientBuilder.f = false
            clientBuilder.a(RequestInterceptor())
            clientBuilder.g = true
            val client = B_2(clientBuilder)

            registry.n(b_2(client))
        }
    }
}
