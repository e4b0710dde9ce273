/*
 * Hosts twelve color-effect pages in a tabbed ViewPager, a bar of mode buttons with a frame-time
 * seek bar, a list of fifteen raw color resources, and two ads. onCreate starts a Facebook
 * interstitial behind a non-cancelable loading dialog and requests a Google native ad into
 * R.id.banner1. It then builds the pages and tabs, wires each control to a listener built with
 * this activity, and fills the color list. The apply methods and togglePaused fan one call out to
 * all twelve page fields in a fixed order, and they reset or flip the static effectsToggle. Static
 * fields hold state shared by every instance of the class.
 */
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

public class MainActivity extends AppCompatActivity {

    /**
     * Static and shared by all instances. initViews seeds it with 50, the seek bar's starting
     * progress.
     */
    public static int frameTime;
    /**
     * Static list of raw resource ids, in the order the color list shows them. Its contents
     * outlive any single activity instance.
     */
    public static ArrayList<Integer> colorResIds = new ArrayList<>();
    public static ArrayList<String> colorNames = new ArrayList<>();
    /**
     * Found in onCreate after the ids are loaded, and shows one row per color id.
     */
    public ListView colorList;
    /**
     * Facebook interstitial created in loadInterstitialAd, and destroyed and cleared in onDestroy.
     */
    InterstitialAd interstitialAd;
    /**
     * Array copy of colorResIds made once in onCreate. The adapter keeps this array, so later
     * changes to the list do not reach it.
     */
    Integer[] colorResArray;
    public ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5, tabIcon6, tabIcon7, tabIcon8;
    public ImageView tabIcon9, tabIcon10, tabIcon11, tabIcon12;
    /**
     * Each colorEffectN field holds one effect page. initViews creates all twelve and adds them to
     * the pager in the order 4 to 12, then 1 to 3, which fixes their tab positions.
     */
    public TorchAnimFragment colorEffect4;
    public LinearLayout menuLayout, adLayout, bannerLayout, stopSoundLayout, musicPlayerLayout;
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
    public ImageView adToggleButton, pauseButton, soundModeButton, strobeModeButton, sosModeButton,
            musicModeButton, menuButton, adSwapButton;
    public ColorEffect12 colorEffect12;
    /**
     * Flipped by togglePaused; every apply method resets it to true so the next toggle
     * starts from the "true" branch.
     */
    public static boolean effectsToggle = true;
    /**
     * Static mode flags, of which only soundMode starts true. Nothing in this class reads or
     * writes them after their initial values.
     */
    public static boolean musicMode;
    public static boolean sosMode;
    public static boolean strobeMode;
    public static boolean soundMode = true;
    public static MediaPlayer mediaPlayer;
    public SeekBar frameTimeBar;
    /**
     * Created and shown by loadInterstitialAd before the ad request, and made non-cancelable
     * there.
     */
    ProgressDialog loadingDialog;
    private FragmentTabAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Binds a loaded native ad to an inflated ad view. It picks the video MediaView or a still
     * image, registers each asset view, and fills the text and the optional assets. It calls
     * setNativeAd last, after all views are in place.
     */
    void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        VideoController vc = unifiedNativeAd.getVideoController();
        // The callbacks are attached before the video check, so they are set for every ad, with or
        // without video.
        vc.setVideoLifecycleCallbacks(new VideoEndListener(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Only one of the two media slots stays visible. With video, the image view is hidden;
        // otherwise the media view is hidden and a still image is drawn.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);


            List<NativeAd.Image> images = unifiedNativeAd.getImages();

            // Requires at least one image, since only index 0 is read.
            mainImageView.setImageDrawable(images.get(0).getDrawable());

        }
        // Each asset view is registered before the getters below, which return these same views
        // for casting and filling, and before setNativeAd at the end.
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


        // A missing icon uses GONE, which frees its space. A missing price, store, rating or
        // advertiser uses INVISIBLE, which keeps its space so the layout does not shift.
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
        // Called once every view is registered and filled, so the SDK ties the ad to the complete
        // view.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Sends one frame time to all twelve pages; any exception stops the remaining calls silently,
     * so pages later in the list may keep old values.
     */
    void applyMusicMode(int frameDuration) {
        effectsToggle = true;
        try {
            colorEffect4.loadMusicFrames(frameDuration);
            colorEffect5.loadMusicFrames(frameDuration);
            colorEffect6.loadMusicFrames(frameDuration);
            colorEffect7.loadMusicFrames(frameDuration);
            colorEffect8.loadMusicFrames(frameDuration);
            colorEffect9.loadMusicFrames(frameDuration);
            colorEffect10.loadMusicFrames(frameDuration);
            colorEffect11.loadMusicFrames(frameDuration);
            colorEffect12.loadMusicFrames(frameDuration);
            colorEffect1.loadMusicFrames(frameDuration);
            colorEffect2.loadMusicFrames(frameDuration);
            colorEffect3.loadMusicFrames(frameDuration);
        } catch (Exception e) {
        }
    }

    // Flips the toggle state, then passes its old value to every effect page.
    void togglePaused(MainActivity act) {
        try {
            // Example: starting from true, the flag becomes false and each page gets
            // setPaused(act, true); the next call sets it back to true and sends false. The flag
            // flips before any page call, so an exception midway leaves it changed while later
            // pages keep their old state.
            if (effectsToggle) {
                effectsToggle = false;
                colorEffect4.setPaused(act, true);
                colorEffect5.setPaused(act, true);
                colorEffect6.setPaused(act, true);
                colorEffect7.setPaused(act, true);
                colorEffect8.setPaused(act, true);
                colorEffect9.setPaused(act, true);
                colorEffect10.setPaused(act, true);
                colorEffect11.setPaused(act, true);
                colorEffect12.setPaused(act, true);
                colorEffect1.setPaused(act, true);
                colorEffect2.setPaused(act, true);
                colorEffect3.setPaused(act, true);
            } else {
                effectsToggle = true;
                colorEffect4.setPaused(act, false);
                colorEffect5.setPaused(act, false);
                colorEffect6.setPaused(act, false);
                colorEffect7.setPaused(act, false);
                colorEffect8.setPaused(act, false);
                colorEffect9.setPaused(act, false);
                colorEffect10.setPaused(act, false);
                colorEffect11.setPaused(act, false);
                colorEffect12.setPaused(act, false);
                colorEffect1.setPaused(act, false);
                colorEffect2.setPaused(act, false);
                colorEffect3.setPaused(act, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same fan-out as applyMusicMode, with the strobe frames on each page.
     */
    final void applyStrobeMode(int frameDuration) {
        effectsToggle = true;
        try {
            colorEffect4.loadStrobeFrames(frameDuration);
            colorEffect5.loadStrobeFrames(frameDuration);
            colorEffect6.loadStrobeFrames(frameDuration);
            colorEffect7.loadStrobeFrames(frameDuration);
            colorEffect8.loadStrobeFrames(frameDuration);
            colorEffect9.loadStrobeFrames(frameDuration);
            colorEffect10.loadStrobeFrames(frameDuration);
            colorEffect11.loadStrobeFrames(frameDuration);
            colorEffect12.loadStrobeFrames(frameDuration);
            colorEffect1.loadStrobeFrames(frameDuration);
            colorEffect2.loadStrobeFrames(frameDuration);
            colorEffect3.loadStrobeFrames(frameDuration);
        } catch (Exception ex) {
        }
    }

    /**
     * Same fan-out as applyMusicMode, but with the SOS frames. It resets effectsToggle and loads
     * each page in tab order, and an exception silently skips every page after the one that threw.
     */
    final void applySosMode(int frameDuration) {
        effectsToggle = true;
        try {
            colorEffect4.loadSosFrames(frameDuration);
            colorEffect5.loadSosFrames(frameDuration);
            colorEffect6.loadSosFrames(frameDuration);
            colorEffect7.loadSosFrames(frameDuration);
            colorEffect8.loadSosFrames(frameDuration);
            colorEffect9.loadSosFrames(frameDuration);
            colorEffect10.loadSosFrames(frameDuration);
            colorEffect11.loadSosFrames(frameDuration);
            colorEffect12.loadSosFrames(frameDuration);
            colorEffect1.loadSosFrames(frameDuration);
            colorEffect2.loadSosFrames(frameDuration);
            colorEffect3.loadSosFrames(frameDuration);
        } catch (Exception ex) {
        }
    }

    /**
     * Same fan-out with the sound frames: it resets effectsToggle first, then loads pages in tab
     * order until one throws.
     */
    final void applySoundMode(int frameDuration) {
        effectsToggle = true;
        try {
            colorEffect4.loadSoundFrames(frameDuration);
            colorEffect5.loadSoundFrames(frameDuration);
            colorEffect6.loadSoundFrames(frameDuration);
            colorEffect7.loadSoundFrames(frameDuration);
            colorEffect8.loadSoundFrames(frameDuration);
            colorEffect9.loadSoundFrames(frameDuration);
            colorEffect10.loadSoundFrames(frameDuration);
            colorEffect11.loadSoundFrames(frameDuration);
            colorEffect12.loadSoundFrames(frameDuration);
            colorEffect1.loadSoundFrames(frameDuration);
            colorEffect2.loadSoundFrames(frameDuration);
            colorEffect3.loadSoundFrames(frameDuration);
        } catch (Exception ex) {
        }
    }

    /**
     * Must run after setContentView, because every lookup here reads that layout. It must also run
     * before setClickListeners, which attaches listeners to the fields filled here.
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
        // Tab order equals the addFragment order below. Titles are empty because setupTabIcons
        // gives each tab an image instead.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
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
        // setupWithViewPager creates one tab per adapter page, so the twelve tabs exist only after
        // this call and setupTabIcons must follow it.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        adToggleButton = findViewById(R.id.f1);
        adSwapButton = findViewById(R.id.f7);
        pauseButton = findViewById(R.id.f19);
        adLayout = findViewById(R.id.f22);
        frameTimeBar = findViewById(R.id.f9);
        // Starts the bar at the midpoint and copies that into the shared static frame time.
        frameTimeBar.setProgress(50);
        frameTime = frameTimeBar.getProgress();
        soundModeButton = findViewById(R.id.f10);
        strobeModeButton = findViewById(R.id.f2);
        sosModeButton = findViewById(R.id.f4);
        musicModeButton = findViewById(R.id.f3);
        menuButton = findViewById(R.id.f18);
        menuLayout = findViewById(R.id.f21);
        bannerLayout = findViewById(R.id.f8);
        stopSoundLayout = findViewById(R.id.f5);
        musicPlayerLayout = findViewById(R.id.f20);
    }

    /**
     * Each listener is built with this activity. Every target view comes from initViews, so this
     * runs only after initViews; otherwise the calls hit null fields.
     */
    private void setClickListeners() {
        stopSoundLayout.setOnClickListener(new StopMusicClickListener(MainActivity.this));
        musicPlayerLayout.setOnClickListener(new MusicPlayerClickListener(MainActivity.this));
        adSwapButton.setOnClickListener(new ToggleLayoutClickListener(MainActivity.this));
        menuButton.setOnClickListener(new SlideAnimationClickListener(MainActivity.this));
        adToggleButton.setOnClickListener(new ToggleVisibilityClickListener(MainActivity.this));
        pauseButton.setOnClickListener(new PauseClickListener(MainActivity.this));
        frameTimeBar.setOnSeekBarChangeListener(new FrameTimeSeekListener(MainActivity.this));
        soundModeButton.setOnClickListener(new SoundModeClickListener(MainActivity.this));
        strobeModeButton.setOnClickListener(new StrobeModeClickListener(MainActivity.this));
        sosModeButton.setOnClickListener(new SosModeClickListener(MainActivity.this));
        musicModeButton.setOnClickListener(new MusicModeClickListener(MainActivity.this));
    }

    /**
     * Puts a padded ImageView in each tab as its custom view. getTabAt(0) to getTabAt(11) expect
     * the twelve tabs made by setupWithViewPager and return null when there are fewer pages.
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
        // setContentView comes first because every findViewById below reads this layout, including
        // the lookup passed to loadNativeAd.
        setContentView(R.layout.activity_tourch);
        // The interstitial request and its loading dialog start before the pages are built.
        loadInterstitialAd();
        // The lookup result is typed by loadNativeAd's LinearLayout parameter, so R.id.banner1
        // must be a LinearLayout or the cast throws.
        loadNativeAd(findViewById(R.id.banner1));
        initViews();
        setClickListeners();
        // Clearing the static list first keeps it at exactly 15 ids, even when onCreate runs again
        // in the same process.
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
        // Copies the 15 ids into an array sized to the list. The adapter's row count comes from
        // this array's length.
        colorResArray = colorResIds.toArray(new Integer[colorResIds.size()]);
        colorList = findViewById(R.id.colorlist);
        colorList.setAdapter(new ColorListAdapter(colorResArray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when there is no interstitial. Clearing the field after destroy leaves no
        // reference to the released ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Shows the loading dialog and schedules its timed dismissal. It then creates the Facebook
     * interstitial with the banner_id string as its placement id, attaches InterstitialAdHandler
     * and starts the load.
     */
    private void loadInterstitialAd() {
        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // Closes the loading dialog after five seconds if it is still showing
        new Handler().postDelayed(new DismissDialogRunnable(this), 5000);
        // Called after show, but it still applies: the back key cannot close the dialog, so only
        // code can dismiss it.
        loadingDialog.setCancelable(false);
        // A new InterstitialAd is made on each call; onDestroy is the only place in this class
        // that destroys it.
        interstitialAd = new InterstitialAd(this, getString(R.string.banner_id));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        interstitialAd.loadAd();

    }

    /**
     * Requests one Google unified native ad. NativeAdListener is built with the target layout,
     * MainAdCardListener is set as the general ad listener, and default video options are passed.
     */
    public void loadNativeAd(LinearLayout framelayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativead));
        builder.forUnifiedNativeAd(new NativeAdListener(this, framelayout));

        // An empty VideoOptions builder gives the SDK's default video settings.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new MainAdCardListener(this));
        AdLoader adLoader = builder.build();
        // The load is asynchronous, so results arrive later through the listeners set on the
        // builder above.
        adLoader.loadAd((new AdRequest.Builder()).build());
    }

    /**
     * Adapter over the color id array. As an inner class, it reaches the activity's inflater and
     * resources directly.
     */
    class ColorListAdapter extends BaseAdapter {

        /**
         * Explicit handle on the enclosing activity, the same object as MainActivity.this.
         */
        final MainActivity mainActivity = MainActivity.this;
        Integer[] colorResIds;

        ColorListAdapter(Integer[] colorIds) {
            colorResIds = colorIds;
        }

        @Override
        public int getCount() {
            // The row count comes from the id array, which holds 15 entries from onCreate. Labels
            // come from a separate string array in getView.
            return colorResIds.length;
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not used. Attaching is false
            // because the ListView adds the row itself.
            View v = getLayoutInflater().inflate(R.layout.singlelayout, parent, false);
            TextView label = v.findViewById(R.id.input);
            // Labels come from R.array.c_names by position. That array needs at least as many
            // entries as the id array, or the indexing below throws.
            String[] colorTitles = getResources().getStringArray(R.array.c_names);
            String title = colorTitles[position];
            // Concatenating with an empty string turns the title into text, so a null entry would
            // display as the word null.
            label.setText("" + title);
            FrameLayout selectedLayout = v.findViewById(R.id.show_last);
            // The click target is the show_last frame, not the whole row. Its listener gets this
            // adapter, the full name array and the row position.
            selectedLayout.setOnClickListener(new PlaySoundClickListener(this, colorTitles, position));
            return v;
        }
    }

}
