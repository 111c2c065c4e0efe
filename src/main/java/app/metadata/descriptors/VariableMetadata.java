package app.metadata.descriptors;

/**
 * Flags for const and lateinit declarations of a variable.
 */
public interface VariableMetadata extends CallableMetadata {

    boolean isConst();

    boolean isLateinit();
}
