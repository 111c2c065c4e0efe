package app.metadata.descriptors;

import app.functions.BinaryFunction;

/**
 * A property readable through a function taking two arguments.
 */
public interface ExtendedPropertyMetadata extends VariableMetadata, BinaryFunction {
}
