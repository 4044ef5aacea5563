/*
 * Supplies a five-tab swipeable pager in which every page is a FragmentGallery that differs only
 * in the "gallerysubcategoryid" string it receives. The constructor fills the tab labels from
 * string resources. The pager then calls getCount, getPageTitle and getItem by position, so index
 * i of GALTITLES and case i of getItem describe the same tab.
 */
package com.dorlelix.keraladailyonline.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.dorlelix.keraladailyonline.activity.FragmentGallery;
import com.keraladailyonline.R;

public class GalleryDrawerAdapter extends FragmentStatePagerAdapter {

    Context context;
    /**
     * The literals fix the length at five, which getCount returns. The constructor overwrites
     * every slot with a resource string, so labels always come from resources. final pins only the
     * reference, not the contents.
     */
    private final String[] GALTITLES = {"Kerala", "Movies", "India", "Street Vendors", "Sports"};


    public GalleryDrawerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        GALTITLES[0] = context.getResources().getString(R.string.kerala);
        GALTITLES[1] = context.getResources().getString(R.string.cinema);
        GALTITLES[2] = context.getResources().getString(R.string.indianame);
        GALTITLES[3] = context.getResources().getString(R.string.streetvendors);
        GALTITLES[4] = context.getResources().getString(R.string.sports);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 4 throw ArrayIndexOutOfBoundsException.
        return GALTITLES[position];
    }

    @Override
    public int getCount() {
        return GALTITLES.length;
    }

    /**
     * Builds a new fragment on each call, and the state-saving base class can request the same
     * position again after discarding that page. For example, position 3 yields a FragmentGallery
     * with "gallerysubcategoryid" = "11". A position outside 0 to 4 reaches default and returns
     * null.
     */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle;
        Log.d("position--------", position + "");

        switch (position) {

            case 0:
                fragment = new FragmentGallery();
                bundle = new Bundle();
                // The ids do not follow the position: tabs 0 to 4 pass "1", "2", "5", "11" and
                // "17".
                bundle.putString("gallerysubcategoryid", "1");
                fragment.setArguments(bundle);

                break;
            case 1:
                fragment = new FragmentGallery();
                bundle = new Bundle();
                bundle.putString("gallerysubcategoryid", "2");
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new FragmentGallery();
                bundle = new Bundle();
                bundle.putString("gallerysubcategoryid", "5");
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new FragmentGallery();
                bundle = new Bundle();
                bundle.putString("gallerysubcategoryid", "11");
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new FragmentGallery();
                bundle = new Bundle();
                bundle.putString("gallerysubcategoryid", "17");
                fragment.setArguments(bundle);
                break;

            default:
                break;
        }

        return fragment;
    }
    /**
     * POSITION_NONE makes notifyDataSetChanged drop every page so that getItem rebuilds the
     * visible ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
