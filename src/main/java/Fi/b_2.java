/*
 * Forwards an exception to the Thread pre-handler found by reflection, but only on API levels 26
 * and 27. The lookup runs once, and its result is cached in _preHandler even when it is null.
 */
package Fi;

import Ei.w_2;
import Ei.x_2;
import ji.i_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class b_2 extends ji.a_2 implements x_2 {
	// Holds the resolved pre-handler method; the instance itself means it was not looked up yet.
	private volatile Object _preHandler = this;

	public b_2() {
		super(w_2.a);
	}

	@Override
	public final void i(Throwable exception, i_2 context) throws IllegalAccessException, InvocationTargetException {
		// Forwarding to the pre-handler only happens on API levels 26 and 27.
		int i = Build.VERSION.SDK_INT;
		// Leaves at once for levels below 26 or from 28 up, so 25 and 28 return here while 27 goes
		// on.
		if (26 > i || i >= 28) return;
		Method method = null;
		Object object = _preHandler;
		if (object != this) {
			method = (Method) object;
		} else {
			try {
				Method localMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
				// A method that is found but is not public static counts as absent, because
				// invoke(null) needs a static target.
				if (Modifier.isPublic(localMethod.getModifiers()) && Modifier.isStatic(localMethod.getModifiers())) {
					method = localMethod;
				}
			} catch (Throwable localThrowable) {
			}
			// Null is cached after a failed or rejected lookup as well, so later calls skip
			// reflection and do not retry.
			_preHandler = method;
		}
		Object localObject = null;
		if (method != null) {
			localObject = method.invoke(null);
		}
		Thread.UncaughtExceptionHandler finalHandler = null;
		if (localObject instanceof Thread.UncaughtExceptionHandler) {
			finalHandler = (Thread.UncaughtExceptionHandler) localObject;
		}
		if (finalHandler != null) {
			finalHandler.uncaughtException(Thread.currentThread(), exception);
		}
	}
}
