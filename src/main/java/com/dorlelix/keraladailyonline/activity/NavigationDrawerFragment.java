/*
 * Builds the drawer's two-level list in code from the ordered map that ExpandableListDataPump
 * returns, and turns taps into navigation calls on the hosting activity. The host is used in two
 * ways: as NavigationDrawerCallbacks, captured in onAttach, and cast to MainActivity inside the
 * click listeners, so it must be both. Both listeners capture the list of group names, which must
 * stay in the same order as the adapter's groups because click positions index into it. setup has
 * to run before any tap, because every handled tap calls closeDrawer and setup is where the drawer
 * layout and container view are stored.
 */
package com.dorlelix.keraladailyonline.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.dorlelix.keraladailyonline.adapter.ExpandableListDataPump;
import com.keraladailyonline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The navigation drawer: ExpandableListDataPump's groups and their children. A group without
 * children goes to its main category through NavigationDrawerCallbacks (Videos to the video
 * page); a child opens its group's sub-category pager at the child's tab.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Every row map has this one key, and the adapter maps it to text1 for both group and child
     * rows.
     */
    private static final String NAME = "name";

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with a ClassCastException at attach time if the host does not implement
        // NavigationDrawerCallbacks.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A LinkedHashMap keeps insertion order, so the drawer shows the groups in the order the
        // pump added them.
        final LinkedHashMap<String, List<String>> data = ExpandableListDataPump.getData(getActivity());
        // The adapter's group positions are indexes into this list, so groups.get(groupPosition)
        // in the listeners finds the tapped group's name.
        final List<String> groups = new ArrayList<String>(data.keySet());
        List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
        for (String group : groups) {
            groupData.add(Collections.singletonMap(NAME, group));
            List<Map<String, String>> children = new ArrayList<Map<String, String>>();
            for (String child : data.get(group)) {
                children.add(Collections.singletonMap(NAME, child));
            }
            childData.add(children);
        }

        // The view is created in code rather than inflated, and is given a white background so it
        // is opaque.
        ExpandableListView listView = new ExpandableListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new SimpleExpandableListAdapter(getActivity(),
                groupData, android.R.layout.simple_expandable_list_item_1, new String[] { NAME }, new int[] { android.R.id.text1 },
                childData, android.R.layout.simple_list_item_1, new String[] { NAME }, new int[] { android.R.id.text1 }));

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false hands the click back to ExpandableListView, which then expands
                // or collapses the group; returning true consumes it.
                String group = groups.get(groupPosition);
                // A group with children only expands.
                if (!data.get(group).isEmpty()) {
                    return false;
                }
                // Groups are matched by their resource label rather than by position, so this
                // check follows whatever the videos string resolves to.
                if (group.equals(getString(R.string.videos))) {
                    ((MainActivity) getActivity()).setViewPagerForVideoClickInDrawer(0);
                } else {
                    // The raw group position is the index passed on; for example, tapping group 18
                    // lands the main pager on item 18.
                    mCallbacks.onNavigationDrawerItemSelected(groupPosition);
                }
                closeDrawer();
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MainActivity activity = (MainActivity) getActivity();
                String group = groups.get(groupPosition);
                // A child of any group that is not one of these five starts no navigation, but the
                // drawer still closes.
                if (group.equals(getString(R.string.entertainment))) {
                    activity.setViewPagerForEntertainmentClickInDrawer(childPosition);
                } else if (group.equals(getString(R.string.regional))) {
                    activity.setViewPagerForRegionalClickInDrawer(childPosition);
                } else if (group.equals(getString(R.string.pravasi))) {
                    activity.setViewPagerForPravasiClickInDrawer(childPosition);
                } else if (group.equals(getString(R.string.career))) {
                    activity.setViewPagerForCareerClickInDrawer(childPosition);
                } else if (group.equals(getString(R.string.photogallery))) {
                    activity.setViewPagerForGalleryClickInDrawer(childPosition);
                }
                closeDrawer();
                return true;
            }
        });
        return listView;
    }

    /**
     * Keeps the drawer and this fragment's container, and ties a drawer toggle to the toolbar.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // This is the view that the DrawerLayout opens and closes, so it must already be in the
        // activity's layout.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        // As a drawer listener, the toggle keeps the toolbar's drawer icon in step with the
        // drawer's slide.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Posting delays syncState until the layout has run, so the icon reflects the drawer's
        // state at that time.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    public boolean isDrawerOpen() {
        // Before setup has run, mDrawerLayout is null, so this reports closed rather than
        // throwing.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void closeDrawer() {
        // Requires setup to have run first, because mDrawerLayout is used without a null check.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }
}
