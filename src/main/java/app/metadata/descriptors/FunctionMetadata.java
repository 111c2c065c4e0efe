/*
 * A Kotlin callable that is also a function value, with boolean queries for its declaration
 * modifiers.
 */
package app.metadata.descriptors;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface FunctionMetadata extends KCallable, Function {
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();

    boolean isExternal();
}
