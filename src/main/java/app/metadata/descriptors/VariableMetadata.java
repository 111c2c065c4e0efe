/*
 * Adds const and lateinit modifier queries to a Kotlin callable's metadata.
 */
package app.metadata.descriptors;

import kotlin.reflect.KCallable;

public interface VariableMetadata extends KCallable {

    boolean isConst();

    boolean isLateinit();
}
