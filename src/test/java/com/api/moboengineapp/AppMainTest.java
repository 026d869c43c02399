/*
 * Robolectric tests that start the real AppMain against a local HTTP server serving stubs/data,
 * then check what the home screen and the video list show. startServer points both base-address
 * properties at that server before any test runs. start builds the activity and uses waitFor until
 * every slider, promotion and category image has finished loading. Rows are then checked by their
 * text and by the centre pixel that colour samples.
 */
package com.api.moboengineapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.moboengineapp.adapters.VideoListingAdapter;
import com.api.moboengineapp.adapters.VideoListingAdapterDM;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.ApiServerStub;

/**
 * AppMain as it runs, against the stand-in server serving stubs/data. Images are told apart by
 * colour: the served PNGs and the drawables each have their own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMainTest {
    static final int GREY_LOADING = 0xFFBDBDBD, RED_UNLOADED = 0xFFE53935;
    static final int GREEN = 0xFF43A047, ORANGE = 0xFFFB8C00, PURPLE = 0xFF8E24AA, YELLOW = 0xFFFDD835;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take a free port. The returned address ends in '/', so
        // serverUrl() + "api/config" forms a full path.
        String url = ApiServerStub.start(0, Paths.get("stubs/data"));
        System.setProperty("apiurl", url);
        System.setProperty("dmapiurl", url);
    }

    @Test
    public void homeScreenShowsEachConfigEntryWithItsImage() throws Exception {
        AppMain app = start();
        assertEquals(2, app.config.SliderImages.size());
        assertEquals(1, app.config.PromotionImages.size()); // missing.png is left out
        assertEquals(3, app.config.CategoryImages.size());

        // The slider pages are compared as a set, so the test does not depend on which child view
        // holds which page.
        assertEquals(2, app.slider.getAdapter().getCount());
        assertEquals(new HashSet<>(Arrays.asList(GREEN, ORANGE)),
                new HashSet<>(Arrays.asList(colour(app.slider.getChildAt(0)), colour(app.slider.getChildAt(1)))));

        assertItem(app.promotions.getChildAt(0), R.id.promotion_textView, "Summer offer", R.id.promotion_imageview, YELLOW);
        // The second promotion's image failed to download, so its row shows RED_UNLOADED while the
        // first row shows its served image.
        assertItem(app.promotions.getChildAt(1), R.id.promotion_textView, "Gone offer", R.id.promotion_imageview, RED_UNLOADED);

        assertItem(app.categories.getChildAt(0), R.id.android_gridview_text, "Music", R.id.android_gridview_image, PURPLE);
        assertItem(app.categories.getChildAt(1), R.id.android_gridview_text, "Travel", R.id.android_gridview_image, ORANGE);
        // The third tile has an empty title, and the next lines assert that its text view has no
        // background while the first tile's does.
        assertItem(app.categories.getChildAt(2), R.id.android_gridview_text, "", R.id.android_gridview_image, PURPLE);
        assertNotNull(app.categories.getChildAt(0).findViewById(R.id.android_gridview_text).getBackground());
        assertNull(app.categories.getChildAt(2).findViewById(R.id.android_gridview_text).getBackground());
    }

    @Test
    public void sliderTapListsTheCategorysYoutubeVideos() throws Exception {
        AppMain app = start();
        // entry 0 of SliderItems (green) opens category 1
        View page = colour(app.slider.getChildAt(0)) == GREEN ? app.slider.getChildAt(0) : app.slider.getChildAt(1);
        page.performClick();
        // The opened category has no DMPlaylist, so onCategoryDataReceived lists its Videos with
        // VideoListingAdapter.
        assertVideoRows(app, VideoListingAdapter.class, "First song", "Second song");
    }

    @Test
    public void categoryTileListsTheDailymotionPlaylist() throws Exception {
        AppMain app = start();
        // tile 1 opens category 2, which names a Dailymotion playlist
        app.categories.performItemClick(app.categories.getChildAt(1), 1, 0);
        // performItemClick reaches onItemClick with position 1, which reads
        // config.Category.get(1).Id.
        assertVideoRows(app, VideoListingAdapterDM.class, "Lisbon walk", "Alps by train");
    }

    static AppMain start() throws Exception {
        final AppMain app = Robolectric.buildActivity(AppMain.class).setup().get();
        // The promotions wait for two rows although only one image downloads: the row whose image
        // failed also stops showing GREY_LOADING.
        waitFor(() -> loaded(app.slider, R.id.slider_imageview, 2) && loaded(app.promotions, R.id.promotion_imageview, 2)
                && loaded(app.categories, R.id.android_gridview_image, 3));
        return app;
    }

    // The rows show the titles, and each progress bar is gone once its thumbnail load ends.
    static void assertVideoRows(final AppMain app, final Class<?> adapter, String... titles) throws Exception {
        // Waiting for the adapter class as well as the row count tells the two paths of
        // onCategoryDataReceived apart.
        waitFor(() -> adapter.isInstance(app.videos.getAdapter()) && app.videos.getChildCount() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            final View row = app.videos.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.videoTitle)).getText().toString());
            waitFor(() -> row.findViewById(R.id.videoProgress).getVisibility() == View.GONE);
        }
    }

    static void assertItem(View item, int textId, String text, int imageId, int colour) {
        assertEquals(text, ((TextView) item.findViewById(textId)).getText().toString());
        assertEquals(colour, colour(item.findViewById(imageId)));
    }

    /**
     * Returns false while any child's image still shows GREY_LOADING, and otherwise true only when
     * the child count matches. A group with no adapter yet therefore gives false for any count
     * above zero.
     */
    static boolean loaded(ViewGroup group, int imageId, int count) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (colour(group.getChildAt(i).findViewById(imageId)) == GREY_LOADING) {
                return false;
            }
        }
        return group.getChildCount() == count;
    }

    static int colour(View image) {
        // Throws ClassCastException unless the view is an ImageView holding a BitmapDrawable. For
        // a 100 by 60 bitmap the sampled pixel is (50, 30).
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // Picasso delivers on the main looper after a delay on Robolectric's clock.
    static void waitFor(BooleanSupplier done) throws Exception {
        // The wait is bounded by ten seconds of real time. Each round advances the main looper 50
        // ms so posted callbacks run, then sleeps 20 ms so ApiLoader's threads and the server can
        // progress. The final assertTrue fails the test on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
