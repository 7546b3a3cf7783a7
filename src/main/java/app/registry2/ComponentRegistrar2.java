/*
 * Implements several unrelated callback interfaces in one class, with kind choosing which
 * component f builds. Its callbacks log consent-request errors through Timber and turn a protobuf
 * message into a byte array of its computed size. When enabled, they also run a once-only setup
 * under a class lock that may schedule a repeating task every 500 ms.
 */
package app.registry2;

import com.facebook.FacebookSdk;

import com.google.firebase.abt.component.AbtRegistrar;

import com.google.firebase.perf.FirebasePerfRegistrar;

import com.google.protobuf.p_2;

import java.io.IOException;

import java.util.Set;

import java.util.concurrent.TimeUnit;

import java.util.concurrent.atomic.AtomicBoolean;

import tg.t_2;

import ze.q_2;

public final class ComponentRegistrar2 implements dd.i_2, Af.e, mf.b_2, zd.e, ze.i_2 {
    public final int kind;

    public ComponentRegistrar2(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Kf.a_2 error) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.getClass();
        // Logs only when at least one Timber tree is planted, so the message string is not built
        // otherwise.
        if (timber.log.Timber.treeCount() > 0) {
            logger.log(3, (Throwable) null, "ADS: consent requestConsentError, ErrorCode:" + error.b + ", ErrorMsg:" + error.a);
        }
    }

    @Override
    public Object apply_2(Object obj) {
        p_2 message = (t_2) obj;
        try {
            // The array length comes from message.h(null). After message.i writes into it, any
            // nonzero difference between size and output.f throws IllegalStateException instead of
            // returning the array.
            int size = message.h(null);
            byte[] bytes = new byte[size];
            com.google.protobuf.f output = new com.google.protobuf.f(bytes, size);
            message.i(output);
            if (size - output.f != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + t_2.class.getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }

    @Override
    public void b(boolean enabled) {
        // A false argument does nothing. With true, getAndSet(true) on gd.c.a_3 lets only the
        // first caller continue while the flag stays set.
        if (enabled) {
            // reading the static fields makes sure both classes are initialized
            AtomicBoolean handlerEnabled = gd.c.a_3;
            Class<gd.c> lockClass = gd.c.class;
            synchronized (lockClass) {
                if (id.a_2.b(lockClass)) {
                    return;
                }
                Throwable failure;
                try {
                    if (gd.c.a_3.getAndSet(true)) {
                        return;
                    }
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        gd.c.a();
                    }
                    int detectorState = gd.a_2.a_3;
                    if (id.a_2.b(gd.a_2.class)) {
                        return;
                    }
                } catch (Throwable t) {
                    failure = t;
                    id.a_2.a(lockClass, failure);
                    return;
                }
                try {
                    // With an initial delay of 0, gd.a_2.d is scheduled to start at once and then
                    // rerun with a 500 ms gap after each run ends.
                    gd.a_2.b.scheduleWithFixedDelay(gd.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                    return;
                } catch (Throwable t) {
                    // A scheduling failure is reported against gd.a_2; only if that report itself
                    // throws does the error go to id.a_2.a with the gd.c class.
                    try {
                        id.a_2.a(gd.a_2.class, t);
                        return;
                    } catch (Throwable nested) {
                        failure = nested;
                    }
                }
                id.a_2.a(lockClass, failure);
                return;
            }
        }
    }

    @Override
    public Object f(Ch.e container) {
        // Kind 1 delegates to FirebasePerfRegistrar.a. Kind 8 builds a ug.b_2 from the container's
        // ug.a_2 set and a shared ug.c. Any other kind, including 0, goes to AbtRegistrar.a.
        switch (this.kind) {
            case 1:
                return FirebasePerfRegistrar.a(container);
            case 8: {
                Set set = container.a0(ug.a_2.class);
                // ug.c.c_2 is read without a lock, then re-read under the ug.c class lock before
                // ug.c(0) is created, so two callers entering together do not both create it.
                ug.c registrar = ug.c.c_2;
                if (registrar == null) {
                    synchronized (ug.c.class) {
                        registrar = ug.c.c_2;
                        if (registrar == null) {
                            registrar = new ug.c(0);
                            ug.c.c_2 = registrar;
                        }
                    }
                }
                return new ug.b_2(set, registrar);
            }
            default:
                return AbtRegistrar.a(container);
        }
    }

    @Override
    public q_2 j(Object obj) {
        switch (this.kind) {
            case 10:
                return tf.b_2.h(null);
            default:
                return tf.b_2.h(null);
        }
    }
}
