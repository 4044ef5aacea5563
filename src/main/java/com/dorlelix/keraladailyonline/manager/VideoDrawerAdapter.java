/*
 * A FragmentStatePagerAdapter with one titled page holding a FragmentVideos. Returning
 * POSITION_NONE makes the pager rebuild that page whenever the adapter is notified.
 */
package com.dorlelix.keraladailyonline.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorlelix.keraladailyonline.activity.FragmentVideos;

/**
 * Pager with a single tab that shows the video grid.
 */
public class VideoDrawerAdapter extends FragmentStatePagerAdapter {

    private final String[] SUBTITLES = new String[] { "Videos" };

    public VideoDrawerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The only valid position is 0, and any other position throws
        // ArrayIndexOutOfBoundsException.
        return SUBTITLES[position];
    }

    @Override
    public int getCount() {
        return SUBTITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on every call, and position is ignored because there is just
        // one page.
        return new FragmentVideos();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting no stable position makes ViewPager destroy and recreate the page on every
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
