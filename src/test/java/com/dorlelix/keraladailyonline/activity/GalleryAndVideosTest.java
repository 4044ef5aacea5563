/*
 * Robolectric tests that follow a tap on a grid cell from the main screen to the activity it
 * starts. Each test seeds the service, opens the gallery or video pager directly on MainActivity,
 * and taps a cell. tapCell takes the started Intent from the shadow and builds the target activity
 * with it, which is then checked for the shown caption or the loaded URL.
 */
package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.news;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.viewOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.withVideo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.keraladailyonline.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndVideosTest {

    @Rule
    public NewsServiceRule service = new NewsServiceRule();

    /** Taps that cell of the grid on the main screen's first page and returns what the tap started. */
    private static Intent tapCell(MainActivity main, int cell) {
        // Both the gallery and the video pager put their grid on page 0 of the main pager.
        GridView grid = (GridView) viewOnPage((ViewPager) main.findViewById(R.id.pager_activity_home), 0, R.id.gridview_square);
        // Cells exist only after the service has answered and the grid has laid out enough
        // children; the wait makes sure the requested index is present.
        waitFor(() -> grid.getChildCount() > cell);
        grid.getChildAt(cell).performClick();
        // getNextStartedActivity returns the Intent the click started, or null if the click
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The caption of the page the pager shows. */
    private static String shownCaption(ViewPager pager) {
        // Waiting for a laid-out pager with at least one child means page positions are final
        // before they are compared.
        waitFor(() -> pager.getChildCount() > 0 && !pager.isLayoutRequested());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page in view is the one whose left edge equals the scroll offset; for example,
            // page 2 of a 480-wide pager sits at 960 when scrollX is 960.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.tv_viewpager_item)).getText().toString();
            }
        }
        throw new AssertionError("No page is shown");
    }

    @Test
    public void tappingAGalleryImageShowsItFullScreenAndSwipingTheNext() throws Exception {
        // All three rows share third field 1, so they all appear in the grid of the first gallery
        // tab in the order the test expects: Backwaters, Houseboat, Beach.
        service.start("gallery|1|1|http://webservice.example/images/g1.png|Backwaters",
                "gallery|2|1|http://webservice.example/images/g2.png|Houseboat",
                "gallery|3|1|http://webservice.example/images/g3.png|Beach");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setViewPagerForGalleryClickInDrawer(0);

        // Cell 1 is Houseboat, and the full-screen pager is expected to open on that same image.
        Intent fullScreen = tapCell(main, 1);
        NewSingleItemImage images = Robolectric.buildActivity(NewSingleItemImage.class, fullScreen).setup().get();
        ViewPager pager = (ViewPager) images.findViewById(R.id.pager_single);
        assertEquals("Houseboat", shownCaption(pager));

        // Jumping without smooth scrolling places page 2 at once, so shownCaption can compare
        // scroll positions.
        pager.setCurrentItem(2, false);
        assertEquals("Beach", shownCaption(pager));
    }

    @Test
    public void tappingAVideoThumbnailPlaysThatVideo() throws Exception {
        // In both video rows the fourth field holds the video link; the test expects cell 1 to be
        // the older item, with link 2.
        service.start(withVideo(news(1, 7, 0, "0 0", "Match report", "2026-12-03 08:00"), "https://video.example/1"),
                withVideo(news(2, 7, 0, "0 0", "Goal of the week", "2026-12-02 08:00"), "https://video.example/2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setViewPagerForVideoClickInDrawer(0);

        Intent player = tapCell(main, 1);
        YouTubePlayerViewActivity video = Robolectric.buildActivity(YouTubePlayerViewActivity.class, player).setup().get();
        // YouTubePlayerViewActivity passes its WebView to setContentView, so it is the only child
        // of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://video.example/2", shadowOf(webView).getLastLoadedUrl());
    }
}
