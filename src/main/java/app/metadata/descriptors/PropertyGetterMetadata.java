package app.metadata.descriptors;

import app.functions.UnaryFunction;

/**
 * A getter is an accessor that is also a one-argument function.
 */
public interface PropertyGetterMetadata extends AccessorMetadata, UnaryFunction {
}
