/*
 * Implements MeasurementInterface by forwarding every call to one wrapped g0 instance. Writes
 * build a command object, pass it to f and return without reading a result. Reads either call a,
 * b, d or e directly, or pass an n0_2 command carrying an S_2 receiver to f. They then read the
 * String from that receiver through q and S_2.s1.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;

import java.util.List;
import java.util.Map;

import app.analytics6.MeasurementInterface;

public final class AppMeasurementImpl implements MeasurementInterface {
    public final g0 measurementService;

    public AppMeasurementImpl(g0 measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final void clearConditionalProperty(String str) {
        g0 service = this.measurementService;
        // The 1 here and the 2 in setUserId select different l0_2 commands of the same shape.
        service.f(new l0_2(service, str, 1));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.measurementService.a(str);
    }

    @Override
    public final long generateEventId() {
        return this.measurementService.b();
    }

    @Override
    public final void setConditionalProperty(Bundle bundle, String str, String str2) {
        g0 service = this.measurementService;
        // Argument order changes here: the bundle moves from the first parameter to the fourth
        // constructor argument.
        service.f(new k0_2(service, str, str2, bundle, 1));
    }

    @Override
    public final void logEvent(Bundle bundle, String str, String str2) {
        g0 service = this.measurementService;
        // Unlike setConditionalProperty, the last argument is the boolean true.
        service.f(new o0_2(service, str, str2, bundle, true));
    }

    @Override
    public final List getConditionalProperties(String str, String str2) {
        return this.measurementService.d(str, str2);
    }

    @Override
    public final String getCurrentScreenName() {
        g0 service = this.measurementService;
        // Each read uses its own receiver, so concurrent calls never share a result object.
        S_2 receiver = new S_2();
        // The four string getters differ only in the int given to n0_2 (4, 2, 1, 0) and in the
        // value passed to q.
        service.f(new n0_2(service, receiver, 4));
        return (String) S_2.s1(String.class, receiver.q(500L));
    }

    @Override
    public final String getCurrentScreenClass() {
        g0 service = this.measurementService;
        S_2 receiver = new S_2();
        service.f(new n0_2(service, receiver, 2));
        return (String) S_2.s1(String.class, receiver.q(500L));
    }

    @Override
    public final String getGmpAppId() {
        g0 service = this.measurementService;
        S_2 receiver = new S_2();
        service.f(new n0_2(service, receiver, 1));
        return (String) S_2.s1(String.class, receiver.q(500L));
    }

    @Override
    public final String getAppInstanceId() {
        g0 service = this.measurementService;
        S_2 receiver = new S_2();
        service.f(new n0_2(service, receiver, 0));
        // Passes 50 to q, where the other three string getters pass 500.
        return (String) S_2.s1(String.class, receiver.q(50L));
    }

    @Override
    public final void setUserId(String str) {
        g0 service = this.measurementService;
        service.f(new l0_2(service, str, 2));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.measurementService.e(str, str2, z);
    }

    @Override
    public final void setConsent(Bundle bundle) {
        g0 service = this.measurementService;
        // The consent bundle is handed over unchanged.
        service.f(new i0_2(service, bundle, 0));
    }
}
