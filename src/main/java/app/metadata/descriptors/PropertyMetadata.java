package app.metadata.descriptors;

import app.functions.UnaryFunction;

/**
 * A property readable through a function taking one argument.
 */
public interface PropertyMetadata extends VariableMetadata, UnaryFunction {

    PropertyGetterMetadata getGetter();

    Object get(Object receiver);

    Object getDelegate(Object receiver);
}
