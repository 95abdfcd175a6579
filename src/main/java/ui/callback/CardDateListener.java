/*
 * Callback interface that delivers a chosen date as month, day, week, year and a name.
 */
package ui.callback;

public interface CardDateListener {
    void onDateSet(int month, int day, int week, int year, String name);
}
