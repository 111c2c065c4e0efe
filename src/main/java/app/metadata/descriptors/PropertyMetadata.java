/*
 * A property whose value is read from a receiver, either directly or through its getter or
 * delegate.
 */
package app.metadata.descriptors;

import kotlin.jvm.functions.Function1;

public interface PropertyMetadata extends VariableMetadata, Function1 {

    PropertyGetterMetadata getGetter();

    Object get(Object receiver);

    Object getDelegate(Object receiver);
}
