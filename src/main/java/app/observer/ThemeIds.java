/*
 * Holds three single-entry attribute arrays; the fallback and light arrays contain the same value.
 */
package app.observer;

public abstract class ThemeIds {
    public static final int[] fallbackThemeAttrs = {16842755};
    public static final int[] lightThemeAttrs = {16842755};
    public static final int[] materialThemeAttrs = {2130903451};
}
