/*
 * Declares an empty class with no fields, methods or behavior.
 */
package src.schimi.apps;

public final class AppsPlaceholder
{
}
