/*
 * Holds one promoted app as a drawable resource id, a title and a link; AppAdapter reads these
 * package-private fields directly.
 */
package com.dorletec.flashonclpas;

/**
 * One promoted app of the grid: its icon, its title and its store link.
 */
public class AppItem {

    final int icon;
    final String title;
    final String link;

    public AppItem(int icon, String title, String link) {
        this.icon = icon;
        this.title = title;
        this.link = link;
    }
}
