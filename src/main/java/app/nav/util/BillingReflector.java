/*
 * Chains four reflected calls. connectMethod is invoked statically on clientClass, then
 * queryPurchasesMethod with "inapp", purchaseMethod with the caller's list and disconnectMethod
 * are each invoked on the previous result. A null result at any step, or any thrown error, ends
 * the chain with null.
 */
package app.nav.util;

import app.crashshield.ReflectionGuard;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingReflector {
    public final Class productClass;
    public final Class clientClass;
    public final Method disconnectMethod;
    public final Method connectMethod;
    public final Method queryPurchasesMethod;
    public final Method purchaseMethod;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static BillingReflector instance;

    public BillingReflector(Class clientClass, Class productClass, Method connectMethod, Method queryPurchasesMethod, Method purchaseMethod, Method disconnectMethod) {
        this.clientClass = clientClass;
        this.productClass = productClass;
        this.connectMethod = connectMethod;
        this.queryPurchasesMethod = queryPurchasesMethod;
        this.purchaseMethod = purchaseMethod;
        this.disconnectMethod = disconnectMethod;
    }

    public final Object fetchInAppPurchases(ArrayList arrayList) {
        Object result;
        // A shielded instance skips reflection entirely and returns null.
        if (ReflectionGuard.isShielded(this)) {
            return null;
        }
        try {
            // A null target means connectMethod is invoked as a static call on clientClass.
            result = NavHelpers.invokeMethodSafely(this.clientClass, null, this.connectMethod);
            if (result == null) {
                return null;
            }
            // Each remaining call runs on the object that the previous step returned, with the
            // method taken from productClass.
            result = NavHelpers.invokeMethodSafely(this.productClass, result, this.queryPurchasesMethod, new Object[]{"inapp"});
            if (result == null) {
                return null;
            }
            result = NavHelpers.invokeMethodSafely(this.productClass, result, this.purchaseMethod, new Object[]{arrayList});
            if (result == null) {
                return null;
            }
            // The last call's result is returned as is, which may be null.
            result = NavHelpers.invokeMethodSafely(this.productClass, result, this.disconnectMethod, new Object[0]);
            return result;
        } catch (Throwable ex) {
            ReflectionGuard.recordCrash(this, ex);
            return null;
        }
    }
}
