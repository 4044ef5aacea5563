/*
 * Drives the 27-page top-level category pager, in which every page is a FragmentHome configured by
 * three string arguments: "subcategoryid", "sliderpass" and "categoryname". The pager sizes itself
 * from TITLES through getCount, labels tabs through getPageTitle, and asks getItem for a fresh
 * fragment whenever a page must be shown or rebuilt. No state is shared between pages. The only
 * coupling is the position, which selects both a title slot and a switch case. Most pages pass
 * sliderpass "0" with a numeric id, and a few at the front and in the middle break that pattern.
 */
package com.dorlelix.keraladailyonline.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorlelix.keraladailyonline.activity.FragmentHome;
import com.keraladailyonline.R;

/**
 * Top-level category pager. Three things describe the same page and must stay aligned across all
 * 27 pages: index i of TITLES, case i of getItem, and the "categoryname" passed in that case.
 */
public class MainCategoryAdapter extends FragmentStatePagerAdapter {

    Context context;
    /**
     * The English literals set the length to 27 and so fix getCount. Every slot is then replaced
     * in the constructor by a localized resource string. Adding a page means growing this array,
     * adding a resource line below at the same index, and adding a matching case.
     */
    private String[] TITLES = {"Top Story", "Latest News", "Kerala", "India", "World", "Entertainment", "Life Style", "Sports", "Business", "Environment", "Regional", "Travel", "Astrology", "Pravasi", "Career", "Trending", "Ruchi", "Science", "Agriculture", "Tech+", "Crime", "Health", "Auto+", "Literature", "Women", "Veedu", "Ayurveda"};


    /**
     * Reads all 27 labels once at construction. A language change after that is not reflected
     * until a new adapter is built.
     */
    public MainCategoryAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        TITLES[0] = context.getResources().getString(R.string.topstory);
        TITLES[1] = context.getResources().getString(R.string.latestnews);
        TITLES[2] = context.getResources().getString(R.string.kerala);
        TITLES[3] = context.getResources().getString(R.string.india);
        TITLES[4] = context.getResources().getString(R.string.world);
        TITLES[5] = context.getResources().getString(R.string.entertainment);
        TITLES[6] = context.getResources().getString(R.string.lifestyle);
        TITLES[7] = context.getResources().getString(R.string.sports);
        TITLES[8] = context.getResources().getString(R.string.business);
        TITLES[9] = context.getResources().getString(R.string.environment);
        TITLES[10] = context.getResources().getString(R.string.regional);
        TITLES[11] = context.getResources().getString(R.string.travel);
        TITLES[12] = context.getResources().getString(R.string.astrology);
        TITLES[13] = context.getResources().getString(R.string.pravasi);
        TITLES[14] = context.getResources().getString(R.string.career);
        TITLES[15] = context.getResources().getString(R.string.trending);
        TITLES[16] = context.getResources().getString(R.string.ruchi);
        TITLES[17] = context.getResources().getString(R.string.science);
        TITLES[18] = context.getResources().getString(R.string.agriculture);
        TITLES[19] = context.getResources().getString(R.string.tech);
        TITLES[20] = context.getResources().getString(R.string.crime);
        TITLES[21] = context.getResources().getString(R.string.health);
        TITLES[22] = context.getResources().getString(R.string.auto);
        TITLES[23] = context.getResources().getString(R.string.literature);
        TITLES[24] = context.getResources().getString(R.string.women);
        TITLES[25] = context.getResources().getString(R.string.veedu);
        TITLES[26] = context.getResources().getString(R.string.ayurveda);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 26 throw ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * Each call allocates a new FragmentHome and a new Bundle, so fragments rebuilt by the
     * state-saving base class start from these arguments. All three values are stored as strings,
     * even the numeric ids, so readers must fetch them as strings. For example, position 7 gives
     * subcategoryid "7", sliderpass "0" and categoryname "Sports", with the tab labelled from
     * R.string.sports.
     */
    @Override
    public Fragment getItem(int position) {

        // Stays null, and is returned as null, for any position without a case.
        Fragment fragment = null;
        Bundle bundle;
        switch (position) {
            case 0:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // Only this page uses sliderpass "2", and its id is a four-digit value unlike the
                // small ids of the pages after it.
                bundle.putString("subcategoryid", "1091");
                bundle.putString("sliderpass", "2");
                // "categoryname" is a fixed English literal and does not follow the localized
                // title in TITLES. A translation changes only the tab text, not this argument.
                bundle.putString("categoryname", "Top Story");
                fragment.setArguments(bundle);

                break;

            case 1:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // This page passes an empty subcategoryid and is the only one with sliderpass "1".
                // Code that reads the id must accept an empty string here.
                bundle.putString("subcategoryid", "");
                bundle.putString("sliderpass", "1");
                bundle.putString("categoryname", "Latest News");
                fragment.setArguments(bundle);

                break;
            case 2:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "1");
                // From this case on, sliderpass is "0" on every page except 15, and the id matches
                // the position only by chance. Here, position 2 passes "1".
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Kerala");
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "2");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "India");
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "3");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "World");
                fragment.setArguments(bundle);
                break;
            case 5:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "4");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Entertainment");
                fragment.setArguments(bundle);
                break;
            case 6:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "5");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Life Style");
                fragment.setArguments(bundle);
                break;
            case 7:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "7");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Sports");
                fragment.setArguments(bundle);
                break;
            case 8:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "8");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Business");
                fragment.setArguments(bundle);
                break;
            case 9:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // The ids jump here: position 9 passes "10", position 10 passes "93" and position
                // 11 passes "11". Copying a neighbouring case while editing is easy to get wrong.
                bundle.putString("subcategoryid", "10");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Environment");
                fragment.setArguments(bundle);
                break;
            case 10:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "93");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Regional");
                fragment.setArguments(bundle);
                break;
            case 11:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "11");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Travel");
                fragment.setArguments(bundle);
                break;
            case 12:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "12");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Astrology");
                fragment.setArguments(bundle);
                break;
            case 13:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "13");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Pravasi");
                fragment.setArguments(bundle);
                break;
            case 14:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // Position 14 reuses the small id "6", which none of the earlier cases use.
                bundle.putString("subcategoryid", "6");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Career");
                fragment.setArguments(bundle);
                break;
            case 15:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // The only page whose subcategoryid and sliderpass are both empty strings. Only
                // its categoryname distinguishes it from the others.
                bundle.putString("subcategoryid", "");
                bundle.putString("sliderpass", "");
                bundle.putString("categoryname", "Trending");
                fragment.setArguments(bundle);
                break;
            case 16:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "95");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Ruchi");
                fragment.setArguments(bundle);
                break;
            case 17:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "89");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Science");
                fragment.setArguments(bundle);
                break;
            case 18:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "92");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Agriculture");
                fragment.setArguments(bundle);
                break;
            case 19:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "91");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Tech+");
                fragment.setArguments(bundle);
                break;
            case 20:
                fragment = new FragmentHome();
                bundle = new Bundle();
                // Positions 20, 21, 24 and 26 carry four-digit ids ("1092", "1090", "1172",
                // "1089"), like position 0.
                bundle.putString("subcategoryid", "1092");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Crime");
                fragment.setArguments(bundle);
                break;
            case 21:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "1090");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Health");
                fragment.setArguments(bundle);
                break;
            case 22:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "90");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Auto+");
                fragment.setArguments(bundle);
                break;
            case 23:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "96");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Literature");
                fragment.setArguments(bundle);
                break;
            case 24:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "1172");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Women");
                fragment.setArguments(bundle);
                break;
            case 25:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "94");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Veedu");
                fragment.setArguments(bundle);
                break;
            case 26:
                fragment = new FragmentHome();
                bundle = new Bundle();
                bundle.putString("subcategoryid", "1089");
                bundle.putString("sliderpass", "0");
                bundle.putString("categoryname", "Ayurveda");
                fragment.setArguments(bundle);
                break;
            // Reached only for positions outside 0 to 26, which leaves the method returning null.
            default:
                break;
        }

        return fragment;
    }
    /**
     * POSITION_NONE makes notifyDataSetChanged treat every page as removed, so visible pages are
     * rebuilt through getItem with the arguments above.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
