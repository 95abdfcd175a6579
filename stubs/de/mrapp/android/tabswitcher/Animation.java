// Working replacement of de.mrapp.android.tabswitcher.Animation (not served here): how a tab is added.
package de.mrapp.android.tabswitcher;

public abstract class Animation {
}
