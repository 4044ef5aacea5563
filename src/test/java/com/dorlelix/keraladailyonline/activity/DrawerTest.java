/*
 * Robolectric tests of the main screen's navigation drawer. Each test seeds the stubbed news
 * service through NewsServiceRule, builds MainActivity, opens the drawer without animation, and
 * taps a group or child by issuing item clicks at flat list positions. Checks cover which adapter
 * the main pager holds, the title of the tab it shows, and the content that loads on that page.
 * The tests depend on fixed group positions: 10 regional, 18 agriculture, 27 photo gallery and 28
 * videos.
 */
package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.headings;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.listOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.news;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.viewOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.withVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlelix.keraladailyonline.manager.GalleryDrawerAdapter;
import com.dorlelix.keraladailyonline.manager.SubCategoryRegionalAdapter;
import com.keraladailyonline.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public NewsServiceRule service = new NewsServiceRule();

    private MainActivity main;
    private DrawerLayout drawer;
    private ExpandableListView drawerList;
    private ViewPager pager;

    @Before
    public void openDrawer() throws Exception {
        // The two regional rows differ only in their third argument, so the Kollam test can tell
        // its list from the other district's; the tests expect the gallery rows with third field 1
        // and 5 under the Kerala and India children.
        service.start(
                news(1, 93, 57, "0 0", "Kollam news", "2026-12-01 08:00"),
                news(2, 93, 56, "0 0", "Trivandrum news", "2026-12-02 08:00"),
                withVideo(news(3, 7, 0, "0 0", "Match report", "2026-12-03 08:00"), "https://video.example/3"),
                "gallery|1|1|http://webservice.example/images/g1.png|Backwaters",
                "gallery|2|2|http://webservice.example/images/g2.png|Film set",
                "gallery|3|5|http://webservice.example/images/g3.png|Parliament");
        // setup() takes the activity through create, start, resume and visible, so the drawer
        // fragment is attached and setup has been called.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = (DrawerLayout) main.findViewById(R.id.drawer);
        drawerList = (ExpandableListView) main.findViewById(R.id.fragment_drawer);
        pager = (ViewPager) main.findViewById(R.id.pager_activity_home);
        // Opening with animate set to false leaves the drawer fully open at once, and idling runs
        // posted work such as the toggle's syncState.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapGroup(int group) {
        // performItemClick takes a position in the flattened list of visible groups and children,
        // and that position shifts once earlier groups expand.
        int flat = drawerList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // The group view is built afresh for the click, and the group index serves as the id.
        drawerList.performItemClick(drawerList.getExpandableListAdapter().getGroupView(group, false, null, drawerList), flat, group);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapChild(int group, int child) {
        // A child row only appears in the flat list once its group is expanded, and tapping a
        // group with children does exactly that.
        tapGroup(group);
        int flat = drawerList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        drawerList.performItemClick(drawerList.getExpandableListAdapter().getChildView(group, child, false, null, drawerList), flat, child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a frame, which moves the drawer's slide on, and tells whether the drawer is closed. */
    private boolean drawerClosed() {
        View screen = main.getWindow().getDecorView();
        // Drawing runs the drawer's computeScroll, which steps the close animation, so each poll
        // moves the slide forward.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    /** The captions of the grid on the pager's page at that position, once the service has answered. */
    private List<String> gridOnPage(int position) {
        GridView grid = (GridView) viewOnPage(pager, position, R.id.gridview_square);
        waitFor(() -> grid.getAdapter() != null);
        return headings(grid);
    }

    private String shownTab() {
        // The tab strip's first child holds one TextView per tab, in pager order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs_activity_home)).getChildAt(0);
        return ((TextView) tabs.getChildAt(pager.getCurrentItem())).getText().toString();
    }

    @Test
    public void aPlainGroupOpensItsMainCategoryTab() {
        // Group 18 has no children, so it goes through onNavigationDrawerItemSelected(18), and the
        // main pager lands on the same index.
        tapGroup(18);

        assertEquals(18, pager.getCurrentItem());
        assertEquals("Agriculture", shownTab());
        // Closing animates, so the test polls by drawing frames until the drawer reports closed.
        waitFor(this::drawerClosed);
    }

    @Test
    public void aRegionalChildOpensThatDistrictsNews() {
        // Child 1 of regional group 10 is expected to select pager page 1, which is read below.
        tapChild(10, 1);

        assertTrue(pager.getAdapter() instanceof SubCategoryRegionalAdapter);
        assertEquals("Kollam", shownTab());
        ListView districtNews = listOnPage(pager, 1);
        waitFor(() -> districtNews.getAdapter() != null);
        assertEquals(Arrays.asList("Kollam news"), headings(districtNews));
    }

    @Test
    public void photoGallerysKeralaChildShowsTheKeralaGallery() {
        // Child 0 of photo gallery group 27 should switch the pager to GalleryDrawerAdapter at its
        // first tab.
        tapChild(27, 0);

        assertTrue(pager.getAdapter() instanceof GalleryDrawerAdapter);
        assertEquals("Kerala", shownTab());
        assertEquals(Arrays.asList("Backwaters"), gridOnPage(0));
    }

    @Test
    public void photoGallerysIndiaChildShowsTheIndiaGalleryAndOutlivesTheDroppedKeralaPage() {
        // This is a one-element array so the anonymous callback can store the Kerala page's
        // progress bar for the final wait.
        View[] keralaProgress = new View[1];
        // The callback is registered before the tap so it sees the Kerala page's view being
        // created; that page is recognised by its gallerysubcategoryid argument of "1", and false
        // means nested fragment managers are not watched.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment page, View view, Bundle state) {
                if ("1".equals(page.getArguments().getString("gallerysubcategoryid"))) {
                    keralaProgress[0] = view.findViewById(R.id.progressBarCircularIndeterminate_fragment_gallery);
                }
            }
        }, false);
        // Landing on India at position 2 creates and then drops the Kerala page; the last wait
        // needs that page to have been created, or keralaProgress[0] stays null.
        tapChild(27, 2);

        assertEquals("India", shownTab());
        assertEquals(Arrays.asList("Parliament"), gridOnPage(2));
        waitFor(() -> keralaProgress[0].getVisibility() == View.GONE);
    }

    @Test
    public void videosOpensTheVideosPage() {
        // Videos is the childless group 28, so this goes through
        // setViewPagerForVideoClickInDrawer(0) and not the callback.
        tapGroup(28);

        assertEquals("Videos", shownTab());
        assertEquals(Arrays.asList("Match report"), gridOnPage(0));
    }

    @Test
    public void leavingTheVideosPageBeforeItsAnswerKeepsTheAppRunning() {
        // The videos page is opened directly, then the toolbar logo is tapped while its request is
        // still outstanding.
        main.setViewPagerForVideoClickInDrawer(0);
        View progress = viewOnPage(pager, 0, R.id.progressBarCircularIndeterminate_fragment_gallery);
        main.findViewById(R.id.iv_expand_taluk_toolbar_logo).performClick();

        // The test passes once the old page's progress bar hides without the late answer throwing.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void backClosesTheOpenDrawerAndStaysOnTheScreen() {
        // The drawer is open from the @Before method, so back is expected to close it rather than
        // finish the activity.
        main.onBackPressed();

        assertFalse(main.isFinishing());
        waitFor(this::drawerClosed);
    }
}
