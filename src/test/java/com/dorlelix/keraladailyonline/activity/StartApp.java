package com.dorlelix.keraladailyonline.activity;

import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.headings;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.listOnPage;
import static com.dorlelix.keraladailyonline.activity.NewsServiceRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.keraladailyonline.R;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsservice.NewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, against the news service stand-in, prints what the main
 * screen shows and saves it as target/main-screen.png. Not part of the plain test run:
 * mvn -B test -Dtest=StartApp [-Dnewsservice.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        NewsService service = new NewsService(Paths.get(System.getProperty("newsservice.data", NewsService.DEFAULT_DATA)));
        service.start();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            ViewPager pager = (ViewPager) main.findViewById(R.id.pager_activity_home);
            ListView shown = listOnPage(pager, pager.getCurrentItem());
            View strip = main.findViewById(R.id.ll_breaking_news_container);
            waitFor(() -> shown.getAdapter() != null && strip.getVisibility() == View.VISIBLE);
            long until = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > until);

            System.out.println("Date:" + text(main, R.id.tv_time_value_toolbar_default));
            int[] breaking = { R.id.breaking_news_1, R.id.breaking_news_2, R.id.breaking_news_3,
                    R.id.breaking_news_4, R.id.breaking_news_5, R.id.breaking_news_6 };
            for (int id : breaking) {
                System.out.println("Breaking: " + text(main, id));
            }
            List<CharSequence> tabs = new ArrayList<CharSequence>();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                tabs.add(pager.getAdapter().getPageTitle(i));
            }
            System.out.println("Tabs: " + tabs);
            System.out.println(pager.getAdapter().getPageTitle(pager.getCurrentItem()) + ": " + headings(shown));

            View screen = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as target/main-screen.png");
        } finally {
            service.stop();
        }
    }

    private static CharSequence text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }
}
