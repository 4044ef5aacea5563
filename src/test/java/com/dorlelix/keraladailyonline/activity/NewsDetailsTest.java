/*
 * Robolectric tests of NewsDetailPageMainActivity, reached either by tapping a Top Story row or by
 * building it from a hand-made Intent. They check the shown heading, date and body, the video row
 * and buttons, the error toast for an unknown code, and that banner loading still works when
 * memory is collected during the load and stays harmless when the screen closes first. Text on
 * each page arrives asynchronously, so checks wait on it.
 */
package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.listOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.news;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.viewOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.withVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.keraladailyonline.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    @Rule
    public NewsServiceRule service = new NewsServiceRule();

    /** Starts the main screen, taps that row of the Top Story list and opens what the tap started. */
    private ViewPager openDetailsOfTopStory(int row) throws Exception {
        // The dates fall in id order, so list rows 0 to 2 are stories 1 to 3; only story 3 carries
        // a video link.
        service.start(
                news(1, 1, 0, "1 0", "First story", "2026-12-03 08:00"),
                news(2, 1, 0, "1 0", "Second story", "2026-12-02 08:00"),
                withVideo(news(3, 1, 0, "1 0", "Story with video", "2026-12-01 08:00"), "https://video.example/3"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView topStories = listOnPage((ViewPager) main.findViewById(R.id.pager_activity_home), 0);
        // Three rows in view means the list has been filled and row indexes line up with stories.
        waitFor(() -> topStories.getChildCount() == 3);
        topStories.getChildAt(row).performClick();

        // The row tap's Intent is used as-is to build the details screen.
        Intent details = shadowOf(main).getNextStartedActivity();
        NewsDetailPageMainActivity page = Robolectric.buildActivity(NewsDetailPageMainActivity.class, details).setup().get();
        return (ViewPager) page.findViewById(R.id.pager_activity_news_detail_main);
    }

    private static String text(ViewPager pager, int position, int id) {
        return ((TextView) viewOnPage(pager, position, id)).getText().toString();
    }

    @Test
    public void tappingTheBigFirstRowShowsItsDetailsAndSwipingTheNext() throws Exception {
        ViewPager pager = openDetailsOfTopStory(0);
        // The details pager opens at the tapped row's index.
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> !text(pager, 0, R.id.tv_vp_description_detail_page).isEmpty());

        assertEquals("First story", text(pager, 0, R.id.tv_vp_heading_detail_page));
        assertEquals("2026-12-03 08:00", text(pager, 0, R.id.tv_date_activity_detail_page));
        // The body is expected to read "<heading> body"; trim drops any whitespace around it.
        assertEquals("First story body", text(pager, 0, R.id.tv_vp_description_detail_page).trim());
        // A story without a video link keeps its watch-video row hidden.
        assertEquals(View.GONE, viewOnPage(pager, 0, R.id.rl_watch_video_detail_page).getVisibility());

        pager.setCurrentItem(1);
        waitFor(() -> !text(pager, 1, R.id.tv_vp_description_detail_page).isEmpty());
        assertEquals("Second story body", text(pager, 1, R.id.tv_vp_description_detail_page).trim());
    }

    @Test
    public void aLaterRowWithAVideoOffersItAndTheButtonsWork() throws Exception {
        ViewPager pager = openDetailsOfTopStory(2);
        assertEquals(2, pager.getCurrentItem());
        View videoRow = viewOnPage(pager, 2, R.id.rl_watch_video_detail_page);
        waitFor(() -> videoRow.getVisibility() == View.VISIBLE);
        NewsDetailPageMainActivity page = (NewsDetailPageMainActivity) pager.getContext();

        // The row and the floating button each start the player once, so two Intents are queued
        // and read in turn.
        videoRow.performClick();
        viewOnPage(pager, 2, R.id.buttonFloat_watch_video_detail_page).performClick();
        for (int i = 0; i < 2; i++) {
            Intent player = shadowOf(page).getNextStartedActivity();
            assertEquals(YouTubePlayerViewActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("https://video.example/3", player.getStringExtra("youtubelink"));
        }

        // The comment button only shows a toast, and the back arrow finishes the activity.
        viewOnPage(pager, 2, R.id.buttonFloat_comment_flexiblespacetoolbar).performClick();
        assertEquals("No comment yet!", ShadowToast.getTextOfLatestToast());
        viewOnPage(pager, 2, R.id.iv_back_heading_detail_page).performClick();
        assertTrue(page.isFinishing());
    }

    /** What a news row's tap hands the details screen, for one news item. */
    private static Intent detailsOf(String code, String imageUrl) {
        // These are the single-story extras that the details screen is given: one-element lists
        // for heading, code and image, and position 0.
        return new Intent()
                .putStringArrayListExtra("heading", new ArrayList<String>(Arrays.asList("A story")))
                .putStringArrayListExtra("newscode", new ArrayList<String>(Arrays.asList(code)))
                .putStringArrayListExtra("imageurl", new ArrayList<String>(Arrays.asList(imageUrl)))
                .putExtra("position", 0);
    }

    @Test
    public void aCodeTheServiceDoesNotKnowShowsCantGetDetails() throws Exception {
        // Only one story is seeded, and the tests below reach it with code C1; UNKNOWN matches
        // nothing.
        service.start(news(1, 1, 0, "1 0", "Known story", "2026-12-03 08:00"));
        NewsDetailPageMainActivity page = Robolectric.buildActivity(NewsDetailPageMainActivity.class,
                detailsOf("UNKNOWN", "http://webservice.example/images/9.png")).setup().get();

        waitFor(() -> "Can't get details!".equals(ShadowToast.getTextOfLatestToast()));
        View progress = page.findViewById(R.id.progressbar_detail_page);
        // The progress bar must hide even though the details request failed.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void theBannerSizesTheCoverEvenWhenMemoryIsCollectedWhileItLoads() throws Exception {
        service.start(news(1, 1, 0, "1 0", "Known story", "2026-12-03 08:00"));
        ActivityController<NewsDetailPageMainActivity> details = Robolectric.buildActivity(NewsDetailPageMainActivity.class,
                detailsOf("C1", "http://webservice.example/images/collected.png"));
        // The callback is registered on the controller's activity before setup, so it runs as each
        // page view is created, while the banner is still loading.
        details.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment page, View view, Bundle state) {
                System.gc();
            }
        }, false);

        View cover = details.setup().get().findViewById(R.id.flexible_space_detail_page);
        // The cover's height is expected to be set to 360 pixels once the banner arrives.
        waitFor(() -> cover.getLayoutParams().height == 360);
    }

    @Test
    public void closingTheDetailsBeforeTheBannerArrivesKeepsTheAppRunning() throws Exception {
        service.start(news(1, 1, 0, "1 0", "Known story", "2026-12-03 08:00"));
        ActivityController<NewsDetailPageMainActivity> details = Robolectric.buildActivity(NewsDetailPageMainActivity.class,
                detailsOf("C1", "http://webservice.example/images/closed.png")).setup();
        // Back is tapped and the lifecycle run to destroy before the banner has arrived.
        details.get().findViewById(R.id.iv_back_heading_detail_page).performClick();
        details.pause().stop().destroy();

        // Two seconds of wall-clock time are spent in waitFor after destruction, so a late banner
        // answer arrives while the activity is gone.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
