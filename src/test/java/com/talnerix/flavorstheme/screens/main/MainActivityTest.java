/*
 * Robolectric tests that drive MainActivity end to end: the splash and first entry, steps, swipes,
 * ads, store and launch intents, and the catalogue lists. The helpers start the activity from the
 * launcher intent, advance the paused main looper's clock, fake installed apps, and read started
 * intents and the captured log, where the stub tracker and ad manager write.
 */
package com.talnerix.flavorstheme.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import catalogue.CatalogueServer;

import com.sun.net.httpserver.HttpServer;
import com.talnerix.flavorstheme.tasks.ui.actions.ApplyThemeAction;
import com.talnerix.flavorstheme.utils.Navigator;
import com.talnerix.flavorstheme.utils.Utils;
import com.ultimatethemes.bestfluffybubble.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This app's package: the launch intent targets it, and the apply, rate and share intents must
     * carry it.
     */
    static final String PACKAGE = "com.ultimatethemes.bestfluffybubble.app";
    static final String MORE_THEMES = "com.talnerix.flavorstheme.themes";
    /**
     * Written out rather than taken from STORE_LINK, so a changed link fails the store checks.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Starts MainActivity as the launcher does. */
    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage builds the intent a launcher sends, with CATEGORY_LAUNCHER.
        // setup then runs create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(PACKAGE)).setup();
    }

    /** Starts MainActivity and lets the splash end. */
    static MainActivity start() {
        MainActivity activity = launch().get();
        // idleFor moves the main looper's clock 5 seconds forward and runs every message due by
        // then, which is enough for the splash to give way to the main layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /**
     * getLaunchIntentForPackage only finds an activity that has a MAIN and LAUNCHER filter, so
     * both the activity and that filter are registered. After this, launch starts the app instead
     * of opening the store.
     */
    static void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    static Intent click(MainActivity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    static Intent click(MainActivity activity, View view) {
        view.performClick();
        // Idling runs work the click posted, such as an action queued through
        // MainApplication.execute, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so each click sees only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains(text))
                return true;
        return false;
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds of real time, idling the main looper each
     * round so posts from background threads can run.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startShowsSplashThenMainAndSendsFirstEntryOnce() throws Exception {
        // Resetting Calligraphy's static instance drops any config left by an earlier test in the
        // same process, so the font check sees only what this launch sets up.
        Field font = CalligraphyConfig.class.getDeclaredField("sInstance");
        font.setAccessible(true);
        font.set(null, null);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertFalse(activity.getActionBar().isShowing());
        assertTrue(shown(activity, R.id.loading_animation_container));
        assertFalse(shown(activity, R.id.layout_main));
        ImageView loading = activity.findViewById(R.id.loading);
        // Glide decodes on its own threads and posts the image to the main looper.
        waitFor(() -> loading.getDrawable() != null);
        assertEquals("com.request.sms.vip.theme",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // The stub tracker logs category / action / label, so this line matches the first-entry
        // event.
        assertTrue(logged("Themes / Buttons / Is First Entry"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shown(activity, R.id.loading_animation_container));
        assertTrue(shown(activity, R.id.layout_main));
        assertEquals("Swipe to navigate easily", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.text_top));
        Typeface typeface = ((TextView) activity.findViewById(R.id.text_top)).getTypeface();
        assertEquals("fonts/Montserrat-Regular.ttf", shadowOf(typeface).getFontDescription().getFamilyName());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving to page 1 before destroying sets the swiped flag. On the second start both
        // first-entry and swiped are therefore stored, and the test expects neither the event nor
        // the hint toast.
        controller.pause().stop().destroy();
        ShadowLog.clear();
        ShadowToast.reset();
        start();
        assertFalse(logged("Is First Entry"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepButtonsShowTheirPages() {
        MainActivity activity = start();
        click(activity, R.id.btn2);
        assertEquals(activity.getString(R.string.text_top1), text(activity, R.id.text_top));
        assertTrue(shown(activity, R.id.btn_lwp));
        assertEquals(activity.getColor(android.R.color.white), ((Button) activity.findViewById(R.id.btn2)).getCurrentTextColor());

        // Step 4 swaps layout123 for layout4 and shows btn4 as the success drawable with its text
        // cleared; going back to step 1 restores the digit.
        click(activity, R.id.btn4);
        assertTrue(shown(activity, R.id.layout4));
        assertFalse(shown(activity, R.id.layout123));
        assertEquals("", text(activity, R.id.btn4));
        assertEquals(R.drawable.success, shadowOf(activity.findViewById(R.id.btn4).getBackground()).getCreatedFromResId());

        click(activity, R.id.btn1);
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.text_top));
        assertEquals("4", text(activity, R.id.btn4));
        assertTrue(shown(activity, R.id.layout123));
    }

    @Test
    public void swipeShowsThePageAndStoresTheFlag() {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pager index 2 shows what step 3 shows: the title text_top2 and the more button.
        assertEquals(activity.getString(R.string.text_top2), text(activity, R.id.text_top));
        assertTrue(shown(activity, R.id.btn_more));
        assertTrue(Utils.hasSwiped(activity, "MainActivity"));
    }

    @Test
    public void nextStepGoesThroughThePages() {
        MainActivity activity = start();
        // Next moves from step 1 to 2, 3 and 4. The move to step 3 asks for the interstitial
        // tagged next, which the stub always fails, and the step still advances.
        click(activity, R.id.btn_nextstep);
        assertEquals(activity.getString(R.string.text_top1), text(activity, R.id.text_top));
        click(activity, R.id.btn_nextstep);
        assertEquals(activity.getString(R.string.text_top2), text(activity, R.id.text_top));
        assertTrue(logged("interstitial next"));
        click(activity, R.id.btn_nextstep);
        assertTrue(shown(activity, R.id.layout4));
    }

    @Test
    public void backFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        // isFinishing is true once finish has been called, even before onDestroy runs.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdShowsContainerAndShrinksIcons() {
        MainActivity activity = start();
        // Sizes are in dp, so pixels are dp times density, rounded by adding 0.5 and truncating.
        // At density 1.5, 160 dp gives (int) 240.5, which is 240 px.
        float density = activity.getResources().getDisplayMetrics().density;
        activity.onNativeAdLoaded("admob");
        assertTrue(shown(activity, R.id.nativeAdsContainer));
        assertEquals((int) (160 * density + 0.5f), activity.findViewById(R.id.appicon).getLayoutParams().height);
        click(activity, R.id.btn2);
        assertEquals((int) (120 * density + 0.5f), activity.findViewById(R.id.appicon).getLayoutParams().height);
    }

    @Test
    public void liveWallpaperOpensTheChooser() {
        MainActivity activity = start();
        click(activity, R.id.btn2);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(activity, R.id.btn_lwp).getAction());
        assertEquals("Tap the screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThemesOpensTheAppOrItsStorePage() {
        MainActivity activity = start();
        click(activity, R.id.btn3);
        // The same button opens the store URL while the app is missing and launches the app once
        // it is installed.
        assertEquals(STORE + MORE_THEMES, click(activity, R.id.btn_more).getDataString());
        install(MORE_THEMES);
        assertEquals(MORE_THEMES, click(activity, R.id.btn_more).getComponent().getPackageName());
    }

    @Test
    public void applyHandsThisThemeToTheAppOrOpensItsStorePage() {
        MainActivity activity = start();
        click(activity, R.id.btn4);
        // Apply runs ApplyThemeAction. It opens the store page first; once the app is installed,
        // it launches it with this app's package as theme_package and the event appears in the
        // log.
        assertEquals(STORE + MORE_THEMES, click(activity, R.id.btn_apply).getDataString());
        install(MORE_THEMES);
        Intent launched = click(activity, R.id.btn_apply);
        assertEquals(MORE_THEMES, launched.getComponent().getPackageName());
        assertEquals(PACKAGE, launched.getStringExtra("theme_package"));
        assertTrue(logged("Themes / Actions / Apply theme"));
    }

    @Test
    public void rateAndShareUseTheStoreLink() {
        MainActivity activity = start();
        click(activity, R.id.btn4);
        assertEquals(STORE + PACKAGE, click(activity, R.id.rate).getDataString());
        // The shared text is share_text followed directly by the store URL, with nothing between
        // them.
        Intent chooser = click(activity, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_text) + STORE + PACKAGE,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adTagsRunTheirActions() {
        MainActivity activity = start();
        // The tag picks the action: wallpapers starts ACTION_SET_WALLPAPER, as navigate(2) does,
        // and an unknown tag starts nothing.
        activity.onAdClosed("wallpapers");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onAdClosed("unknown");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void actionsDoNothingOnceTheActivityIsGone() {
        // A WeakReference to null acts like an activity already collected, so both paths must
        // return before starting anything. The check runs on the application's shadow because no
        // activity exists.
        WeakReference<Activity> gone = new WeakReference<>(null);
        new ApplyThemeAction(gone, null).run();
        new Navigator(gone).navigate(3);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void catalogueFillsTheCarouselAndOurBest() throws Exception {
        // The data file path is relative to the working directory. The server starts before the
        // activity so both loads made on start reach it.
        HttpServer server = CatalogueServer.start(8089, "stubs/catalogue/catalogue.json");
        try {
            final MainActivity activity = start();
            waitFor(() -> activity.themes.size() == 2 && activity.featuredThemes.size() == 1);
            ViewPager carousel = (ViewPager) ((ViewGroup) activity.findViewById(R.id.containerCarousel)).getChildAt(0);
            assertEquals(2, carousel.getAdapter().getCount());
            // One more idle lets the pager build its pages after refreshAdapter, before the first
            // page is read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView page = (TextView) carousel.getChildAt(0);
            assertEquals("Neon Night Theme", page.getText().toString());
            // A carousel tap opens the store while the theme is missing and launches the theme
            // once it is installed.
            assertEquals(STORE + "com.ultimatethemes.neonnight.app", click(activity, page).getDataString());
            install("com.ultimatethemes.neonnight.app");
            assertEquals("com.ultimatethemes.neonnight.app", click(activity, page).getComponent().getPackageName());

            click(activity, R.id.btn4);
            // ourbest on step 4 opens the store page of the best list's app, which is not
            // installed.
            assertEquals(STORE + "com.ultimatethemes.goldenrose.app", click(activity, R.id.ourbest).getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheCatalogueTheScreenStartsWithEmptyLists() throws Exception {
        final MainActivity activity = start();
        // Nothing listens on the port here, so both loads fail and log and the lists stay empty.
        // The screen still comes up, and ourbest starts nothing.
        waitFor(() -> logged("Loading the more list failed") && logged("Loading the best list failed"));
        assertTrue(activity.themes.isEmpty() && activity.featuredThemes.isEmpty());
        assertTrue(shown(activity, R.id.layout_main));
        click(activity, R.id.btn4);
        assertNull(click(activity, R.id.ourbest));
    }
}
