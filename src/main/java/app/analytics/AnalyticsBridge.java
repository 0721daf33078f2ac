/*
 * Adapts one g0_2 instance to the Q0_2 interface by forwarding every overridden method to it.
 * Methods a, i, m and o return the instance's own results directly. Methods c, e, k, l and n wrap
 * their arguments in a task object, hand it to the instance's f method and return nothing. The
 * String getters d, j, p and q each create a fresh P_2 and pass it inside an n0_2 task with its
 * own integer selector. They then hand U's result and String.class to P_2.V and cast what comes
 * back.
 */
package app.analytics;

import H2.Q0_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.s0_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements Q0_2 {

    public final g0_2 service;

    public AnalyticsBridge(g0_2 service) {
        this.service = service;
    }

    @Override
    public final int a(String str) {
        return this.service.a(str);
    }

    @Override
    public final void c(Bundle bundle) {
        g0_2 service = this.service;
        service.f(new h0_2(service, bundle, 0));
    }

    @Override
    public final String d() {
        g0_2 service = this.service;
        P_2 receiver = new P_2();
        service.f(new n0_2(service, receiver, 1));
        // d, j and q pass 500L to U, while p passes 50L. Apart from that, the getters differ only
        // in the selector given to n0_2: 1 here, 4 in j, 0 in p and 2 in q.
        return (String) P_2.V(receiver.U(500L), String.class);
    }

    @Override
    public final void e(String str) {
        g0_2 service = this.service;
        service.f(new m0_2(service, str, 0));
    }

    @Override
    public final long i() {
        return this.service.b();
    }

    @Override
    public final String j() {
        g0_2 service = this.service;
        P_2 receiver = new P_2();
        service.f(new n0_2(service, receiver, 4));
        return (String) P_2.V(receiver.U(500L), String.class);
    }

    @Override
    public final void k(String str, String str2, Bundle bundle) {
        g0_2 service = this.service;
        service.f(new i0_2(service, str, str2, bundle, 2));
    }

    @Override
    public final void l(String str, String str2, Bundle bundle) {
        g0_2 service = this.service;
        service.f(new s0_2(service, null, str, str2, bundle, true, true));
    }

    @Override
    public final List m(String str, String str2) {
        return this.service.d(str, str2);
    }

    @Override
    public final void n(String str) {
        g0_2 service = this.service;
        service.f(new m0_2(service, str, 1));
    }

    @Override
    public final Map o(String str, String str2, boolean z) {
        return this.service.e(str, str2, z);
    }

    @Override
    public final String p() {
        g0_2 service = this.service;
        P_2 receiver = new P_2();
        service.f(new n0_2(service, receiver, 0));
        return (String) P_2.V(receiver.U(50L), String.class);
    }

    @Override
    public final String q() {
        g0_2 service = this.service;
        P_2 receiver = new P_2();
        service.f(new n0_2(service, receiver, 2));
        return (String) P_2.V(receiver.U(500L), String.class);
    }
}
