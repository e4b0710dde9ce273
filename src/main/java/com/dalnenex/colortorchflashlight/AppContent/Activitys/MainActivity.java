package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalnenex.colortorchflashlight.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.FragmentTabAdapter;
import app.flash.ColorEffect12;
import app.flash.ColorFlashFragmentA;
import app.flash.ColorFlashFragmentB;
import app.flash.ColorFlashFragmentC;
import app.flash.ColorFlashFragmentD;
import app.flash.FullAnimationPage;
import app.flash.ShortAnimationPage;
import app.flash.SimpleAnimationPage;
import app.flash.TorchAnimFragment;
import app.flash.TorchAnimFragmentAlt;
import app.flash.TorchAnimFragmentFast;
import app.flash.TorchAnimFragmentSimple;

/**
 * Hosts twelve effect pages in a tab pager and relays each control change to all of them; shared
 * state lives in static fields so other classes can read it.
 */
public class MainActivity extends AppCompatActivity {

    public static int brightnessLevel;
    public static ArrayList<Integer> colorResIds = new ArrayList<>();
    public static ArrayList<String> colorNames = new ArrayList<>();
    public ListView colorList;
    InterstitialAd interstitialAd;
    Integer[] colorResArray;
    public ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5, tabIcon6, tabIcon7, tabIcon8;
    public ImageView tabIcon9, tabIcon10, tabIcon11, tabIcon12;
    public TorchAnimFragment colorEffect4;
    public LinearLayout menuLayout, adLayout, bannerLayout, colorLayout, sosLayout;
    public TorchAnimFragmentFast colorEffect5;
    public TorchAnimFragmentSimple colorEffect6;
    public TorchAnimFragmentAlt colorEffect7;
    public ColorFlashFragmentA colorEffect8;
    public ColorFlashFragmentB colorEffect9;
    public ColorFlashFragmentC colorEffect10;
    public ColorFlashFragmentD colorEffect11;
    public FullAnimationPage colorEffect1;
    public ShortAnimationPage colorEffect2;
    public SimpleAnimationPage colorEffect3;
    public ImageView torchButton, strobeButton, colorButton, musicButton, timerButton,
            lockButton, rateButton, shareButton;
    public ColorEffect12 colorEffect12;
    /**
     * Flipped by toggleColorEffects; every apply method resets it to true so the next toggle
     * starts from the "true" branch.
     */
    public static boolean effectsToggle = true;
    public static boolean musicPlaying;
    public static boolean sosRunning;
    public static boolean strobeRunning;
    public static boolean soundEnabled = true;
    public static MediaPlayer mediaPlayer;
    public SeekBar brightnessBar;
    ProgressDialog loadingDialog;
    private FragmentTabAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Fills the native ad layout; setNativeAd must come last so every asset view is registered
     * before the ad is bound.
     */
    void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        VideoController vc = unifiedNativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoEndListener(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // When the ad carries video the media view is shown and the still image hidden; otherwise
        // the reverse.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);


            List<NativeAd.Image> images = unifiedNativeAd.getImages();

            // Takes the first image, so an ad without video must supply at least one image or this
            // throws.
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


        // Optional assets: a missing icon collapses with GONE, while the other absent fields use
        // INVISIBLE so the layout keeps its spacing.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Sends the same level to all twelve pages; any exception stops the remaining calls silently,
     * so pages later in the list may keep old values.
     */
    void applyColorLevel(int k) {
        effectsToggle = true;
        try {
            colorEffect4.loadModeUFrames(k);
            colorEffect5.loadModeUFrames(k);
            colorEffect6.loadModeUFrames(k);
            colorEffect7.loadModeUFrames(k);
            colorEffect8.loadPatternOne(k);
            colorEffect9.loadPatternOne(k);
            colorEffect10.loadPatternOne(k);
            colorEffect11.loadPatternOne(k);
            colorEffect12.loadFramesOne(k);
            colorEffect1.loadVariantOneFrames(k);
            colorEffect2.loadVariantOneFrames(k);
            colorEffect3.loadVariantOneFrames(k);
        } catch (Exception e) {
        }
    }

    // Flips the toggle state, then passes its old value to every effect page.
    void toggleColorEffects(MainActivity act) {
        // The list order matches initViews; if a page is added there, add it here too.
        try {
            if (effectsToggle) {
                effectsToggle = false;
                colorEffect4.setTorchState(act, true);
                colorEffect5.setTorchState(act, true);
                colorEffect6.setTorchState(act, true);
                colorEffect7.setTorchState(act, true);
                colorEffect8.setPaused(act, true);
                colorEffect9.setPaused(act, true);
                colorEffect10.setPaused(act, true);
                colorEffect11.setPaused(act, true);
                colorEffect12.setPlaybackState(act, true);
                colorEffect1.applyPlaybackState(act, true);
                colorEffect2.applyPlaybackState(act, true);
                colorEffect3.applyPlaybackState(act, true);
            } else {
                effectsToggle = true;
                colorEffect4.setTorchState(act, false);
                colorEffect5.setTorchState(act, false);
                colorEffect6.setTorchState(act, false);
                colorEffect7.setTorchState(act, false);
                colorEffect8.setPaused(act, false);
                colorEffect9.setPaused(act, false);
                colorEffect10.setPaused(act, false);
                colorEffect11.setPaused(act, false);
                colorEffect12.setPlaybackState(act, false);
                colorEffect1.applyPlaybackState(act, false);
                colorEffect2.applyPlaybackState(act, false);
                colorEffect3.applyPlaybackState(act, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same fan-out as applyColorLevel, with the second frame set on each page.
     */
    final void applyEffectMode(int t) {
        effectsToggle = true;
        try {
            colorEffect4.loadModeSFrames(t);
            colorEffect5.loadModeSFrames(t);
            colorEffect6.loadModeSFrames(t);
            colorEffect7.loadModeSFrames(t);
            colorEffect8.loadPatternTwo(t);
            colorEffect9.loadPatternTwo(t);
            colorEffect10.loadPatternTwo(t);
            colorEffect11.loadPatternTwo(t);
            colorEffect12.loadFramesTwo(t);
            colorEffect1.loadVariantTwoFrames(t);
            colorEffect2.loadVariantTwoFrames(t);
            colorEffect3.loadVariantTwoFrames(t);
        } catch (Exception ex) {
        }
    }

    final void applyEffectSpeed(int val) {
        effectsToggle = true;
        try {
            colorEffect4.loadModeTFrames(val);
            colorEffect5.loadModeTFrames(val);
            colorEffect6.loadModeTFrames(val);
            colorEffect7.loadModeTFrames(val);
            colorEffect8.loadPatternFour(val);
            colorEffect9.loadPatternFour(val);
            colorEffect10.loadPatternFour(val);
            colorEffect11.loadPatternFour(val);
            colorEffect12.loadFramesFour(val);
            colorEffect1.loadVariantFourFrames(val);
            colorEffect2.loadVariantFourFrames(val);
            colorEffect3.loadVariantFourFrames(val);
        } catch (Exception ex) {
        }
    }

    final void applyEffectBrightness(int val) {
        effectsToggle = true;
        try {
            colorEffect4.loadModeRFrames(val);
            colorEffect5.loadModeRFrames(val);
            colorEffect6.loadModeRFrames(val);
            colorEffect7.loadModeRFrames(val);
            colorEffect8.loadPatternThree(val);
            colorEffect9.loadPatternThree(val);
            colorEffect10.loadPatternThree(val);
            colorEffect11.loadPatternThree(val);
            colorEffect12.loadFramesThree(val);
            colorEffect1.loadVariantThreeFrames(val);
            colorEffect2.loadVariantThreeFrames(val);
            colorEffect3.loadVariantThreeFrames(val);
        } catch (Exception ex) {
        }
    }

    /**
     * Page objects are created here, before any listener can call the apply methods, which
     * dereference them.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        colorEffect4 = new TorchAnimFragment();
        colorEffect5 = new TorchAnimFragmentFast();
        colorEffect6 = new TorchAnimFragmentSimple();
        colorEffect7 = new TorchAnimFragmentAlt();
        colorEffect8 = new ColorFlashFragmentA();
        colorEffect9 = new ColorFlashFragmentB();
        colorEffect10 = new ColorFlashFragmentC();
        colorEffect11 = new ColorFlashFragmentD();
        colorEffect12 = new ColorEffect12();
        colorEffect1 = new FullAnimationPage();
        colorEffect2 = new ShortAnimationPage();
        colorEffect3 = new SimpleAnimationPage();
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Insertion order fixes tab positions 0 to 11, which setupTabIcons relies on.
        pagerAdapter.addFragment(colorEffect4, "");
        pagerAdapter.addFragment(colorEffect5, "");
        pagerAdapter.addFragment(colorEffect6, "");
        pagerAdapter.addFragment(colorEffect7, "");
        pagerAdapter.addFragment(colorEffect8, "");
        pagerAdapter.addFragment(colorEffect9, "");
        pagerAdapter.addFragment(colorEffect10, "");
        pagerAdapter.addFragment(colorEffect11, "");
        pagerAdapter.addFragment(colorEffect12, "");
        pagerAdapter.addFragment(colorEffect1, "");
        pagerAdapter.addFragment(colorEffect2, "");
        pagerAdapter.addFragment(colorEffect3, "");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager, otherwise getTabAt returns null tabs.
        setupTabIcons();
        torchButton = (ImageView) findViewById(R.id.f1);
        shareButton = (ImageView) findViewById(R.id.f7);
        strobeButton = (ImageView) findViewById(R.id.f19);
        adLayout = findViewById(R.id.f22);
        brightnessBar = findViewById(R.id.f9);
        // Starts the bar at the midpoint and copies that into the shared static level.
        brightnessBar.setProgress(50);
        brightnessLevel = brightnessBar.getProgress();
        colorButton = findViewById(R.id.f10);
        musicButton = findViewById(R.id.f2);
        timerButton = findViewById(R.id.f4);
        lockButton = findViewById(R.id.f3);
        rateButton = findViewById(R.id.f18);
        menuLayout = findViewById(R.id.f21);
        bannerLayout = findViewById(R.id.f8);
        colorLayout = findViewById(R.id.f5);
        sosLayout = findViewById(R.id.f20);
    }

    private void setClickListeners() {
        colorLayout.setOnClickListener(new StopMusicClickListener(MainActivity.this));
        sosLayout.setOnClickListener(new MusicPlayerClickListener(MainActivity.this));
        shareButton.setOnClickListener(new ToggleLayoutClickListener(MainActivity.this));
        rateButton.setOnClickListener(new SlideAnimationClickListener(MainActivity.this));
        torchButton.setOnClickListener(new ToggleVisibilityClickListener(MainActivity.this));
        strobeButton.setOnClickListener(new MainActionClickListener(MainActivity.this));
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(MainActivity.this));
        colorButton.setOnClickListener(new ContinuousClickListener(MainActivity.this));
        musicButton.setOnClickListener(new BlinkClickListener(MainActivity.this));
        timerButton.setOnClickListener(new ConstantLightClickListener(MainActivity.this));
        lockButton.setOnClickListener(new SosClickListener(MainActivity.this));
    }

    /**
     * Tab index n gets drawable a(n+1), except the twelfth tab, which reuses a1.
     */
    private void setupTabIcons() {
        tabIcon1 = new ImageView(this);
        tabIcon1.setImageResource(R.drawable.a1);
        tabLayout.getTabAt(0).setCustomView(tabIcon1);
        tabIcon1.setPadding(2, 2, 2, 2);
        tabIcon2 = new ImageView(this);
        tabIcon2.setImageResource(R.drawable.a2);
        tabLayout.getTabAt(1).setCustomView(tabIcon2);
        tabIcon2.setPadding(2, 2, 2, 2);
        tabIcon3 = new ImageView(this);
        tabIcon3.setImageResource(R.drawable.a3);
        tabLayout.getTabAt(2).setCustomView(tabIcon3);
        tabIcon3.setPadding(2, 2, 2, 2);
        tabIcon4 = new ImageView(this);
        tabIcon4.setImageResource(R.drawable.a4);
        tabLayout.getTabAt(3).setCustomView(tabIcon4);
        tabIcon4.setPadding(2, 2, 2, 2);
        tabIcon5 = new ImageView(this);
        tabIcon5.setImageResource(R.drawable.a5);
        tabLayout.getTabAt(4).setCustomView(tabIcon5);
        tabIcon5.setPadding(2, 2, 2, 2);
        tabIcon6 = new ImageView(this);
        tabIcon6.setImageResource(R.drawable.a6);
        tabLayout.getTabAt(5).setCustomView(tabIcon6);
        tabIcon6.setPadding(2, 2, 2, 2);
        tabIcon7 = new ImageView(this);
        tabIcon7.setImageResource(R.drawable.a7);
        tabLayout.getTabAt(6).setCustomView(tabIcon7);
        tabIcon7.setPadding(2, 2, 2, 2);
        tabIcon8 = new ImageView(this);
        tabIcon8.setImageResource(R.drawable.a8);
        tabLayout.getTabAt(7).setCustomView(tabIcon8);
        tabIcon8.setPadding(2, 2, 2, 2);
        tabIcon9 = new ImageView(this);
        tabIcon9.setImageResource(R.drawable.a9);
        tabLayout.getTabAt(8).setCustomView(tabIcon9);
        tabIcon9.setPadding(2, 2, 2, 2);
        tabIcon10 = new ImageView(this);
        tabIcon10.setImageResource(R.drawable.a10);
        tabLayout.getTabAt(9).setCustomView(tabIcon10);
        tabIcon10.setPadding(2, 2, 2, 2);
        tabIcon11 = new ImageView(this);
        tabIcon11.setImageResource(R.drawable.a11);
        tabLayout.getTabAt(10).setCustomView(tabIcon11);
        tabIcon11.setPadding(2, 2, 2, 2);
        tabIcon12 = new ImageView(this);
        tabIcon12.setImageResource(R.drawable.a1);
        tabLayout.getTabAt(11).setCustomView(tabIcon12);
        tabIcon12.setPadding(2, 2, 2, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourch);
        // Ads load before the views exist; the listeners only touch ad views and the dialog, not
        // fields set in initViews.
        loadInterstitialAd();
        loadNativeAd(findViewById(R.id.banner1));
        initViews();
        setClickListeners();
        // Cleared first because the list is static and survives recreation; without it, entries
        // would accumulate on each onCreate.
        colorResIds.clear();
        colorResIds.add(R.raw.c1);
        colorResIds.add(R.raw.c2);
        colorResIds.add(R.raw.c3);
        colorResIds.add(R.raw.c4);
        colorResIds.add(R.raw.c5);
        colorResIds.add(R.raw.c6);
        colorResIds.add(R.raw.c7);
        colorResIds.add(R.raw.c8);
        colorResIds.add(R.raw.c9);
        colorResIds.add(R.raw.c10);
        colorResIds.add(R.raw.c11);
        colorResIds.add(R.raw.c12);
        colorResIds.add(R.raw.c13);
        colorResIds.add(R.raw.c14);
        colorResIds.add(R.raw.c15);
        colorResArray = colorResIds.toArray(new Integer[colorResIds.size()]);
        colorList = findViewById(R.id.colorlist);
        // The adapter count is 15, so the c_names array must hold at least 15 entries or getView
        // throws.
        colorList.setAdapter(new ColorListAdapter(colorResArray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    private void loadInterstitialAd() {
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // Closes the loading dialog after five seconds if it is still showing
        new Handler().postDelayed(new DismissDialogRunnable(this), 5000);
        // Not cancellable by the user, so only the timer or an ad callback closes it.
        loadingDialog.setCancelable(false);
        interstitialAd = new InterstitialAd(this, getString(R.string.banner_id));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        interstitialAd.loadAd();

    }

    public void loadNativeAd(LinearLayout framelayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativead));
        builder.forUnifiedNativeAd(new NativeAdListener(this, framelayout));

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new BannerAdListener2(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd((new AdRequest.Builder()).build());
    }

    class ColorListAdapter extends BaseAdapter {

        final MainActivity mainActivity = MainActivity.this;
        Integer[] colorResIds;

        ColorListAdapter(Integer[] colorIds) {
            colorResIds = colorIds;
        }

        @Override
        public int getCount() {
            return colorResIds.length;
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row on every call without reusing convertView.
            View v = getLayoutInflater().inflate(R.layout.singlelayout, parent, false);
            TextView label = v.findViewById(R.id.input);
            // Reads the string array once per row, indexed by position.
            String[] colorTitles = getResources().getStringArray(R.array.c_names);
            String title = colorTitles[position];
            label.setText("" + title);
            FrameLayout selectedLayout = v.findViewById(R.id.show_last);
            selectedLayout.setOnClickListener(new PlaySoundClickListener(this, colorTitles, position));
            return v;
        }
    }

}
