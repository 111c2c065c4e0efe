/*
 * A property accessor that can be invoked directly as a one-argument function.
 */
package app.metadata.descriptors;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface PropertyGetterMetadata extends KProperty.Accessor, Function1 {
}
