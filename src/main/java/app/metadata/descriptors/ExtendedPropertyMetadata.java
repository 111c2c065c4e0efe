/*
 * Variable metadata that can also be invoked as a two-argument function.
 */
package app.metadata.descriptors;

import kotlin.jvm.functions.Function2;

public interface ExtendedPropertyMetadata extends VariableMetadata, Function2 {
}
