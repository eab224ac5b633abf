/*
 * Runs a four-step guide screen for installing and applying a theme, with a splash overlay, native
 * and interstitial ads, and analytics events. onCreate inflates the layout, binds the views, then
 * builds the step pager and both ad managers, and a delayed task later swaps the splash for the
 * main layout. Step changes come either from pager swipes or from button taps, and both end in one
 * of the four show...Page methods, which redraw the shared icon, texts, step buttons and action
 * buttons. Actions that wait for an interstitial pass a tag string to the ad manager, and
 * onAdClosed or onAdFailed runs the action matching that tag. Analytics events are sent only while
 * isFirstEntry is true.
 */
package com.talnerix.flavorstheme.screens.main;

import ads.AdListeners;
import ads.ManagerInterstitialAds;
import ads.units.InterstitialUnit;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nativeads.manager.ManagerNativeAds;
import com.nativeads.manager.NativeAdListeners;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.data.ServiceProvider;
import com.talnerix.flavorstheme.data.model.BannerItem;
import com.talnerix.flavorstheme.data.model.CarouselItem;
import com.talnerix.flavorstheme.data.model.ThemeApp;
import com.talnerix.flavorstheme.screens.BaseActivity;
import com.talnerix.flavorstheme.tasks.ui.actions.ApplyThemeAction;
import com.talnerix.flavorstheme.tasks.ui.actions.OpenAppAction;
import com.talnerix.flavorstheme.tasks.ui.actions.OpenThemeAction;
import com.talnerix.flavorstheme.utils.Navigator;
import com.talnerix.flavorstheme.utils.Utils;
import com.ultimatethemes.bestfluffybubble.app.R;

import effects.ripper.water.themejunky.com.rippereffects.RippleMethods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Acts as its own listener for interstitial actions and states, view clicks, native ads and theme
 * carousel clicks, so every callback lands on this one instance and shares its fields.
 */
public class MainActivity extends BaseActivity implements AdListeners.InterstitialActionListener,
        AdListeners.InterstitialStateListener, View.OnClickListener, NativeAdListeners.NativeAdListener,
        ThemesCallbacks.ThemeClickListener {

    private ViewPager viewPager;
    private ImageView appIcon, loadingImage;
    private TextView textBottom, textTop, ourBest, rate, share, loadingText;
    private Button button1, button2, button3, button4;
    private Button btnNextStep, btnLwp, btnApply, btnMore;
    private View line1, line2, line3;
    private RelativeLayout layout123, layout4, splashContainer, layoutMain;
    private Uri imageUri;
    private Handler handler;
    private Runnable hideSplashTask;
    /**
     * hasNativeAd is set once a native ad loads and makes the show...Page methods pick smaller
     * icon heights; isFirstEntry gates every analytics event; swipeHintShown is read once in
     * onCreate and decides whether the swipe hint toast appears.
     */
    private boolean paused, hasNativeAd, isFirstEntry, swipeHintShown;
    private ManagerInterstitialAds interstitialManager;
    private ManagerNativeAds nativeAdsManager;
    private RelativeLayout nativeAdsContainer;
    /**
     * interstitialAd1 is the unit passed to each interstitialManager.show call in onClick.
     */
    private InterstitialUnit interstitialAd1, interstitialAd2;
    public AnalyticsManager tracker;
    /**
     * Created in onResume and handed to the theme actions, so it is null until the first onResume
     * has run.
     */
    public WeakReference<AnalyticsManager> trackerRef;
    /**
     * Weak reference handed to Navigator and the actions, so holding it does not keep this
     * activity from being collected.
     */
    private WeakReference<Activity> activityRef;
    private Activity activity;
    private Navigator navigator;
    private ImageView loadingAnimation;

    private RelativeLayout containerCarousel;

    private ThemesAdapter adapter;
    /**
     * themes feeds the carousel adapter in refreshAdapter; featuredThemes supplies the package
     * opened by the our-best button, which reads only its first entry.
     */
    public List<ThemeApp> themes = new ArrayList<>(), featuredThemes = new ArrayList<>(), otherThemes = new ArrayList<>();
    /**
     * Passed with each interstitial show call; nativeProviders is passed to the native manager's
     * show in the same way.
     */
    private List<String> adProviders = Arrays.asList("admob", "appnext");
    private List<String> nativeProviders = Arrays.asList("admob", "appnext");

    private String logTag = "testingLog2";
    /**
     * currentPage is 1-based while ViewPager positions are 0-based, so page = position + 1;
     * previousPage keeps the last page only for the swipe log and event text.
     */
    private int currentPage = 1;
    private int previousPage = 1;

    private void setupContentView() {
        // getActionBar returns null when the window has no action bar, so the NullPointerException
        // from hide is swallowed and the layout is still set.
        try {
            getActionBar().hide();
        } catch (NullPointerException ignored) {
        }
        setContentView(R.layout.activity_main_sms);
    }

    /**
     * Must run after setContentView, since each findViewById here searches the inflated layout; it
     * also wires the step buttons, action buttons and text links to onClick and starts loading the
     * loading image.
     */
    private void bindViews() {
        activity = this;
        activityRef = new WeakReference<Activity>(this);
        navigator = new Navigator(activityRef);
        nativeAdsContainer = (RelativeLayout) findViewById(R.id.nativeAdsContainer);

        loadingAnimation = (ImageView) findViewById(R.id.loading_animation);
        splashContainer = (RelativeLayout) findViewById(R.id.rlSplash);
        appIcon = (ImageView) findViewById(R.id.appicon);
        loadingText = (TextView) findViewById(R.id.loading_text);
        textBottom = (TextView) findViewById(R.id.text_bottom);
        textTop = (TextView) findViewById(R.id.text_top);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        loadingImage = (ImageView) findViewById(R.id.loading);
        splashContainer = (RelativeLayout) findViewById(R.id.loading_animation_container);
        layoutMain = (RelativeLayout) findViewById(R.id.layout_main);
        layout123 = (RelativeLayout) findViewById(R.id.layout123);
        layout4 = (RelativeLayout) findViewById(R.id.layout4);
        button1 = (Button) findViewById(R.id.btn1);
        button2 = (Button) findViewById(R.id.btn2);
        button3 = (Button) findViewById(R.id.btn3);
        button4 = (Button) findViewById(R.id.btn4);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);

        btnNextStep = (Button) findViewById(R.id.btn_nextstep);
        btnLwp = (Button) findViewById(R.id.btn_lwp);
        btnMore = (Button) findViewById(R.id.btn_more);
        btnApply = (Button) findViewById(R.id.btn_apply);

        ourBest = (TextView) findViewById(R.id.ourbest);
        rate = (TextView) findViewById(R.id.rate);
        share = (TextView) findViewById(R.id.share);

        btnMore.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        btnLwp.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        ourBest.setOnClickListener(this);
        rate.setOnClickListener(this);
        share.setOnClickListener(this);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        // Builds an android.resource URI from the package name and the drawable id, so Glide can
        // load the bundled image through its URI string.
        imageUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.loading_image);
        Glide.with(activity).load(imageUri.toString()).into(loadingImage);

        containerCarousel = (RelativeLayout) findViewById(R.id.containerCarousel);

        // Starts with an empty list; refreshAdapter later replaces this adapter with one built
        // from themes.
        adapter = new ThemesAdapter(new ArrayList<ThemeApp>(0), this);
    }

    /**
     * Runs on each onResume, creating a new loader with this activity and the service from
     * ServiceProvider and requesting more themes and best apps for this package name.
     */
    private void sendPackageInfo() {
        ThemesLoader client = new ThemesLoader(this, ServiceProvider.getService(this));
        client.loadMoreThemes(activity.getPackageName());
        client.loadBestApps(activity.getPackageName());
    }


    /**
     * Backs the pager with four items and routes each page selection to the same show...Page
     * method the numbered step buttons use.
     */
    private void setupPager() {
        StepsPagerAdapter adapter = new StepsPagerAdapter(this, tracker);
        // A four-slot Integer array whose entries are all null, sized to the four positions
        // handled in onPageSelected.
        adapter.setItems(new Integer[4]);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 while on the first page gives currentPage 3 and
                // logs "Swipe from page 1 to page 3".
                currentPage = position + 1;
                Log.d(logTag, "Swipe from page " + previousPage + " to page " + currentPage);

                // The field is not updated here, so setSwiped is called again on every swipe in
                // this session; the value read in onCreate stays as it was.
                if (!swipeHintShown) {
                    Utils.setSwiped(MainActivity.this, MainActivity.class.getSimpleName(), true);
                }

                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Swipe from page " + previousPage + " to page " + currentPage);
                // Updated only after the log and event text are built, so the text names the page
                // being left.
                previousPage = currentPage;

                // Positions outside 0 to 3 fall through with no page redraw.
                switch (position) {
                    case 0:
                        showFirstPage();
                        break;
                    case 1:
                        showSecondPage();
                        break;
                    case 2:
                        showThirdPage();
                        break;
                    case 3:
                        showFourthPage();
                        break;
                }

            }
        });
    }

    private void setupExtras() {
    }


    /**
     * Each show...Page method sets currentPage, moves the pager, and redraws the shared views for
     * its step: step buttons up to and including this one get the selected style and white text,
     * later ones stay unselected with blue text.
     */
    private void showFirstPage() {
        currentPage = 1;
        // Moving the pager to a different item also fires onPageSelected, which calls this same
        // page method a second time and sends the swipe event when isFirstEntry is set.
        viewPager.setCurrentItem(0);
        Log.d(logTag, "clicked page " + currentPage);

        appIcon.setImageDrawable(getResources().getDrawable(R.mipmap.theme_preview));

        // Converts dp to pixels with rounding: at density 1.5 the ad case gives 160*1.5+0.5 =
        // 240.5, cut to 240 px, and the plain case 200*1.5+0.5 = 300.5, cut to 300 px.
        float scale = getResources().getDisplayMetrics().density;
        if (hasNativeAd)
            appIcon.getLayoutParams().height = (int) (160 * scale + 0.5f);
        else
            appIcon.getLayoutParams().height = (int) (200 * scale + 0.5f);

        textTop.setText(getString(R.string.app_name));
        textBottom.setText(getString(R.string.theme_loaded));

        button1.setTextColor(getResources().getColor(android.R.color.white));
        button2.setTextColor(getResources().getColor(R.color.blue_color));
        button3.setTextColor(getResources().getColor(R.color.blue_color));
        button4.setTextColor(getResources().getColor(R.color.blue_color));

        button1.setBackgroundResource(R.drawable.round_selected);
        button2.setBackgroundResource(R.drawable.round_unselected);
        button3.setBackgroundResource(R.drawable.round_unselected);
        button4.setBackgroundResource(R.drawable.round_unselected);
        // Restores the number on the fourth button, which showFourthPage clears to show the
        // success drawable.
        button4.setText("4");
        btnNextStep.setVisibility(View.VISIBLE);
        // Only the next-step button is offered on the first step.
        btnLwp.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);
        textTop.setVisibility(View.VISIBLE);
        textBottom.setVisibility(View.VISIBLE);

        layout123.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.GONE);

    }


    private void showSecondPage() {
        currentPage = 2;
        viewPager.setCurrentItem(1);
        Log.d(logTag, "clicked page " + currentPage);

        appIcon.setImageDrawable(getResources().getDrawable(R.drawable.live_wallpaper));
        float scale = getResources().getDisplayMetrics().density;
        // Only the ad case changes the height here; without a native ad the icon keeps whatever
        // height the previous page or the ad load last set.
        if (hasNativeAd)
            appIcon.getLayoutParams().height = (int) (120 * scale + 0.5f);
        textTop.setText(getString(R.string.text_top1));
        textBottom.setText(getString(R.string.text_bottom1));

        button1.setTextColor(getResources().getColor(android.R.color.white));
        button2.setTextColor(getResources().getColor(android.R.color.white));
        button3.setTextColor(getResources().getColor(R.color.blue_color));
        button4.setTextColor(getResources().getColor(R.color.blue_color));

        button1.setBackgroundResource(R.drawable.round_selected);
        button2.setBackgroundResource(R.drawable.round_selected);
        button3.setBackgroundResource(R.drawable.round_unselected);
        button4.setBackgroundResource(R.drawable.round_unselected);
        button4.setText("4");

        btnNextStep.setVisibility(View.VISIBLE);
        // The live wallpaper button appears only on this step.
        btnLwp.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.GONE);
        textTop.setVisibility(View.VISIBLE);
        textBottom.setVisibility(View.VISIBLE);

        layout123.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.GONE);

    }


    private void showThirdPage() {
        currentPage = 3;
        viewPager.setCurrentItem(2);
        Log.d(logTag, "clicked page " + currentPage);

        appIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_free_themes));
        float scale = getResources().getDisplayMetrics().density;
        if (hasNativeAd)
            appIcon.getLayoutParams().height = (int) (120 * scale + 0.5f);

        textTop.setText(getString(R.string.text_top2));
        textBottom.setText(getString(R.string.text_bottom2));

        button1.setTextColor(getResources().getColor(android.R.color.white));
        button2.setTextColor(getResources().getColor(android.R.color.white));
        button3.setTextColor(getResources().getColor(android.R.color.white));
        button4.setTextColor(getResources().getColor(R.color.blue_color));

        button1.setBackgroundResource(R.drawable.round_selected);
        button2.setBackgroundResource(R.drawable.round_selected);
        button3.setBackgroundResource(R.drawable.round_selected);
        button4.setBackgroundResource(R.drawable.round_unselected);
        button4.setText("4");

        btnNextStep.setVisibility(View.VISIBLE);
        // The more-themes button appears only on this step.
        btnMore.setVisibility(View.VISIBLE);
        btnLwp.setVisibility(View.GONE);
        textTop.setVisibility(View.VISIBLE);
        textBottom.setVisibility(View.VISIBLE);

        layout123.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.GONE);
    }


    private void showFourthPage() {
        currentPage = 4;
        viewPager.setCurrentItem(3);
        Log.d(logTag, "clicked page " + currentPage);

        appIcon.setImageDrawable(getResources().getDrawable(R.mipmap.theme_preview));

        float scale = getResources().getDisplayMetrics().density;
        if (hasNativeAd)
            appIcon.getLayoutParams().height = (int) (120 * scale + 0.5f);

        textTop.setText(getString(R.string.text_top2));
        textBottom.setText(getString(R.string.text_bottom2));

        button1.setTextColor(getResources().getColor(android.R.color.white));
        button2.setTextColor(getResources().getColor(android.R.color.white));
        button3.setTextColor(getResources().getColor(android.R.color.white));
        button4.setTextColor(getResources().getColor(android.R.color.white));

        button1.setBackgroundResource(R.drawable.round_selected);
        button2.setBackgroundResource(R.drawable.round_selected);
        button3.setBackgroundResource(R.drawable.round_selected);
        // The last step button shows the success drawable instead of a number, and the step action
        // buttons and texts are hidden while layout4 replaces layout123.
        button4.setBackgroundResource(R.drawable.success);
        button4.setText("");
        btnNextStep.setVisibility(View.GONE);
        btnLwp.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);
        textTop.setVisibility(View.GONE);
        textBottom.setVisibility(View.GONE);

        layout123.setVisibility(View.GONE);
        layout4.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInterstitialLoaded() {
    }

    @Override
    public void onBannerClicked(BannerItem bannerItem) {

    }

    /**
     * Opens the tapped carousel theme by its package name through the application's execute, with
     * the weak references to this activity and the tracker.
     */
    @Override
    public void onCarouselItemClicked(CarouselItem carouselItem) {
        ((MainApplication) getApplication()).execute(new OpenThemeAction(activityRef, carouselItem.getPackageName(), trackerRef));
    }

    /**
     * targetView is the tag given to interstitialManager.show in onClick, so once the ad closes
     * the action that tap asked for runs here; a null tag would throw, since a String switch calls
     * hashCode on its value.
     */
    @Override
    public void onAdClosed(String targetView) {
        switch (targetView) {
            case "lwp":
                RippleMethods rippleMethods = new RippleMethods();
                rippleMethods.setLiveWallpaper(this);
                Toast toast = Toast.makeText(this, "Tap the screen", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();
                break;
            case "apply":
                ((MainApplication) getApplication()).execute(new ApplyThemeAction(activityRef, trackerRef));
                break;
            case "more":
                // getLaunchIntentForPackage returns null when the more-themes package is not
                // installed or has no launcher entry, and that result picks the navigate target.
                if (getPackageManager().getLaunchIntentForPackage(Utils.getMoreThemesPackage(this)) != null) {
                    navigator.navigate(1);
                } else {
                    navigator.navigate(4);

                }
                break;
            // The next step already moved the page in onClick, so nothing is left to do once the
            // ad closes.
            case "next":
                break;
            case "bestApp":
                // The toast is the only response to this tag; no app is opened here.
                Toast.makeText(this, "Redirect to our best theme app", Toast.LENGTH_SHORT).show();
                break;
            case "rate":
                navigator.navigate(3);
                break;
            case "wallpapers":
                navigator.navigate(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply the default font to views as they are
        // inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds the carousel adapter from the current themes list; it relies on the first child of
     * containerCarousel being a ViewPager, and any other view there makes the cast throw.
     */
    public void refreshAdapter() {
        adapter = new ThemesAdapter(themes, this);
        ((ViewPager) containerCarousel.getChildAt(0)).setAdapter(adapter);
    }

    /**
     * Matches onAdClosed case for case, so a failed ad still runs the requested action and the
     * user is not left waiting on ad availability.
     */
    @Override
    public void onAdFailed(String targetView) {
        switch (targetView) {
            case "lwp":
                RippleMethods rippleMethods = new RippleMethods();
                rippleMethods.setLiveWallpaper(this);
                Toast toast = Toast.makeText(this, "Tap the screen", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case "apply":
                ((MainApplication) getApplication()).execute(new ApplyThemeAction(activityRef, trackerRef));
                break;
            case "more":
                if (getPackageManager().getLaunchIntentForPackage(Utils.getMoreThemesPackage(this)) != null) {
                    navigator.navigate(1);
                } else {
                    navigator.navigate(4);

                }
                break;
            case "next":
                break;
            case "bestApp":
                Toast.makeText(this, "Redirect to our best theme app", Toast.LENGTH_SHORT).show();
                break;
            case "rate":
                navigator.navigate(3);
                break;
            case "wallpapers":
                navigator.navigate(2);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before any tap reaches onClick, which calls show on interstitialManager; onCreate
     * does that. This activity is set as both the action and the state listener, so ad results
     * come back to its own callbacks.
     */
    public void initInterstitialAdsManager() {
        interstitialManager = new ManagerInterstitialAds();
        interstitialManager.setTagLog("InfoAds");
        interstitialAd1 = interstitialManager.initFacebook("YOUR_FACEBOOK_PLACEMENT_ID_1", false, this);
        interstitialAd2 = interstitialManager.initFacebook("YOUR_FACEBOOK_PLACEMENT_ID_2", false, this);

        interstitialManager.initAdmob(getString(R.string.Admob_interstitial), false, this);
        interstitialManager.initAppnext(getString(R.string.Appnext_interstitial), false, this);
        interstitialManager.setActionListener(this);
        interstitialManager.setStateListener(this);

        Log.d("InfoAds", "initInterstitialAdsManager done");
    }

    /**
     * Shows the ad container and sets hasNativeAd so later page redraws use the smaller icon
     * heights; the icon is set to 160 dp right away, e.g. at density 2.0, 160*2+0.5 = 320.5, cut
     * to 320 px.
     */
    @Override
    public void onNativeAdLoaded(String s) {
        Log.d("InfoAds", "loadedNativeAds " + s);
        nativeAdsContainer.setVisibility(View.VISIBLE);
        hasNativeAd = true;

        float scale = getResources().getDisplayMetrics().density;
        appIcon.getLayoutParams().height = (int) (160 * scale + 0.5f);


    }

    /**
     * Needs nativeAdsContainer bound first, since show draws into it; the native ad is requested
     * as soon as the manager is set up in onCreate.
     */
    public void initNativeAdsManager() {
        nativeAdsManager = new ManagerNativeAds(this);
        nativeAdsManager.setTagLog("InfoNativeAds");
        nativeAdsManager.setListener(this);
        nativeAdsManager.initAdmob(getString(R.string.Admob_native), true);
        nativeAdsManager.initAppnext(getString(R.string.Appnext_native), true);
        nativeAdsManager.show(nativeProviders, nativeAdsContainer);

        Log.d("InfoAds", "initNativeAdsManager done");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each branch first sends its analytics event when isFirstEntry is true, then redraws a step,
     * starts an ad-gated action, or navigates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "1st button pressed");
                showFirstPage();
                break;
            case R.id.btn2:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "2nd button pressed");
                showSecondPage();
                break;
            case R.id.btn3:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "3rd button pressed");
                showThirdPage();
                break;
            case R.id.btn4:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "4th button pressed");
                showFourthPage();
                break;
            case R.id.btn_nextstep:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Next step button pressed in page " + currentPage);
                // Advances one page; only the move from page 2 to page 3 also asks for an
                // interstitial tagged "next", and the page changes without waiting for it. On page
                // 4 this button is hidden, so no branch handles that page.
                if (currentPage == 1) {
                    showSecondPage();
                } else if (currentPage == 2) {
                    interstitialManager.show(this, interstitialAd1, true, "next", getString(R.string.ad_will_load), adProviders);
                    showThirdPage();
                } else if (currentPage == 3) {
                    showFourthPage();
                }
                break;
            case R.id.btn_lwp:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Lwp button pressed");
                // Live wallpaper setup waits for the interstitial; onAdClosed or onAdFailed
                // performs it when the "lwp" tag comes back.
                interstitialManager.show(this, interstitialAd1, true,
                        "lwp", getString(R.string.loading_live_wallpaper),
                        adProviders);
                break;
            case R.id.btn_more:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Open more themes button pressed");
                // Same package check as the "more" branch of the ad callbacks, but it navigates at
                // once with no interstitial.
                if (getPackageManager().getLaunchIntentForPackage(Utils.getMoreThemesPackage(this)) != null) {
                    navigator.navigate(1);
                } else {
                    navigator.navigate(4);
                }
                break;
            case R.id.btn_apply:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Apply button pressed");
                // Applying the theme likewise runs only from the ad callbacks, under the "apply"
                // tag.
                interstitialManager.show(this, interstitialAd1, true,
                        "apply", getString(R.string.applying_theme),
                        adProviders);
                break;
            case R.id.ourbest:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Our best button pressed");
                // The best list is empty until it loads, or if its request fails.
                if (!featuredThemes.isEmpty())
                    ((MainApplication) getApplication())
                            .execute(new OpenAppAction(activityRef,
                                    featuredThemes.get(0).getPackageName(),
                                    true, trackerRef));

                break;
            case R.id.rate:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Rate button pressed");
                navigator.navigate(3);
                break;
            case R.id.share:
                if (isFirstEntry)
                    tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Share button pressed");
                // Sends the share text followed by the store address and this package name as
                // plain text, through a chooser titled with the app name.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) +
                        Uri.parse("https://play.google.com/store/apps/details?id=") +
                        getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
                break;
            default:
                break;
        }
    }

    /**
     * The order of these calls matters. bindViews needs the inflated layout. setupPager passes
     * tracker on, so tracker must be assigned first. initNativeAdsManager shows ads into
     * nativeAdsContainer, so the views must be bound before it runs.
     * The font is set first, as views take it when the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Montserrat-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        setupContentView();
        bindViews();
        setupExtras();

        // Sends the VIP status request before the tracker and ads are set up; no reply is handled
        // in this method.
        requestVipStatus(this);
        tracker = ((MainApplication) getApplication()).analytics;
        setupPager();
        initNativeAdsManager();
        initInterstitialAdsManager();

        // Both flags are looked up under this class's simple name and read only here, after the
        // pager and ad managers exist.
        isFirstEntry = Utils.isFirstEntry(this, MainActivity.class.getSimpleName());
        swipeHintShown = Utils.hasSwiped(this, MainActivity.class.getSimpleName());
        if (isFirstEntry)
            tracker.sendEvent(R.string.analytics_event_themes, "Buttons", "Is First Entry");
        Log.d(logTag, "is_first_entry Mainactivity " + isFirstEntry);


        // hide the splash screen after 5 seconds
        handler = new Handler();
        // After 5000 ms the splash view is hidden and the main layout shown; the swipe hint toast
        // appears only if no swipe was stored before this launch.
        hideSplashTask = new Runnable() {
            @Override
            public void run() {
                splashContainer.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);

                if (!swipeHintShown) {
                    Toast toast = Toast.makeText(MainActivity.this, "Swipe to navigate easily", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        };

        // The delay is posted to the main thread's looper, since the Handler was created on it in
        // onCreate.
        handler.postDelayed(hideSplashTask, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending splash task so it cannot run against views after the activity is
        // destroyed.
        handler.removeCallbacks(hideSplashTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests themes and best apps on every resume, not only the first, and recreates
        // trackerRef so the actions get a reference to the current tracker.
        sendPackageInfo();
        trackerRef = new WeakReference<AnalyticsManager>(tracker);
    }

    /**
     * Sends an implicit broadcast with a custom action; FLAG_INCLUDE_STOPPED_PACKAGES lets
     * receivers in apps that are in the stopped state get it too.
     */
    public void requestVipStatus(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.request.sms.vip.theme");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        activity.sendBroadcast(intent);
        Log.d("isUserVip", "send request");
    }

}
