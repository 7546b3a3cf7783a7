/*
 * Wraps one H0_2 instance and passes every call made on this object straight through to it, with
 * the same arguments. Where a method returns something, the delegate's return value comes back
 * unchanged. No argument is checked, transformed or recorded along the way. Because the class
 * extends BaseAnalytics, it can stand wherever that base type is expected while the real work
 * stays in the supplied delegate.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.analytics6.H0_2;

public final class ForwardingAnalytics extends BaseAnalytics {

    /**
     * Set once in the constructor and never null-checked, so a null delegate makes the first
     * forwarded call throw NullPointerException.
     */
    public final H0_2 delegate;

    public ForwardingAnalytics(H0_2 delegate) {
        this.delegate = delegate;
    }
    @Override
    public final void a(String str) {
        this.delegate.a(str);
    }

    @Override
    public final void b(Bundle bundle, String str, String str2) {
        this.delegate.b(bundle, str, str2);
    }

    @Override
    public final Map c(String str, String str2, boolean flag) {
        return this.delegate.c(str, str2, flag);
    }

    @Override
    public final List d(String str, String str2) {
        return this.delegate.d(str, str2);
    }

    @Override
    public final void e(Bundle bundle, String str, String str2) {
        this.delegate.e(bundle, str, str2);
    }

    @Override
    public final void p(Bundle bundle) {
        this.delegate.p(bundle);
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long zza() {
        return this.delegate.zza();
    }

    @Override
    public final String zzf() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }
}
