/*
 * One advertised app: the package name for its store link and its icon drawable.
 */
package src.schimi.apps;

final class AppEntry
{
  final AppsFragment owner;
  String packageName;
  int iconResId;

  public AppEntry(AppsFragment owner, String packageName, int iconResId)
  {
    this.owner = owner;
    this.packageName = packageName;
    this.iconResId = iconResId;
  }
}
