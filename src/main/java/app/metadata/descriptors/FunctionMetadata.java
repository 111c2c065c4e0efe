package app.metadata.descriptors;

import app.runtime.BaseFunction;

/**
 * Adds a function's declared modifier flags to the common callable metadata.
 */
public interface FunctionMetadata extends CallableMetadata, BaseFunction {
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();

    boolean isExternal();
}
