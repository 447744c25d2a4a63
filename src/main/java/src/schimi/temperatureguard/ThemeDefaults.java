/*
 * An empty final class with no members, so it adds no behaviour or constants.
 */
package src.schimi.temperatureguard;

public final class ThemeDefaults {
}
