/*
 * Holds one static value, built once at class load from JsonConfigLambda(20).
 */
package app.flow.continuations;

import app.blocker.JsonConfigLambda;

public abstract class ExecutorHolder {
    public static final Ui.o_2 DISPATCHER = af.a_2.a(new JsonConfigLambda(20));
}
