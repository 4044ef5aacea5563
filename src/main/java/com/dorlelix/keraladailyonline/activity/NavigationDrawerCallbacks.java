/*
 * Passes a chosen navigation drawer position to the screen hosting it.
 */
package com.dorlelix.keraladailyonline.activity;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
