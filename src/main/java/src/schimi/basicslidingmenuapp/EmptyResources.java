/*
 * Declares an empty class with no fields, methods or behavior.
 */
package src.schimi.basicslidingmenuapp;

public final class EmptyResources
{
}
