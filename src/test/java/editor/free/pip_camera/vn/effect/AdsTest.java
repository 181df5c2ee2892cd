/*
 * Robolectric tests that run the splash screen until it has queued its services, then drive the ad
 * services and widgets by hand and check what each does once no ad arrives. The splash helper
 * fills the shared started list from the shadow application's started-service queue, so a test
 * that reads those intents must call it first. The two preload services are started with their
 * queued intents and must keep running until the main looper is idled, then stop with every
 * MainApplication ad holder still null. Other tests build services without an intent or with a
 * null one. They also check widget children and visibility on a timeline activity, and for an
 * unrecognised ad brand.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import editor.free.pip_camera.vn.effect.service.LoadAdmobInterstitialService;
import editor.free.pip_camera.vn.effect.service.LoadAdmobNativeAdService;
import editor.free.pip_camera.vn.effect.service.LoadFBNativeAdService;
import editor.free.pip_camera.vn.effect.ui.activity.SplashScreenActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.widget.ADWidget;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeImageLoadingWidget;
import editor.free.pip_camera.vn.effect.ui.widget.BannerWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's two native-ad preload services and the ad widgets of the timeline, effect and
 * uploading screens, over the ad stand-ins, which never fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a new instance, so this holds only the intents drained by splashUntilAdsSaved
     * within the same test.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSettings();
    }

    @Test
    public void splashPreloadServicesEndAfterTheNoFillAndStoreNoAd() throws Exception {
        splashUntilAdsSaved();

        // Counts the matching intents among all started ones; it must end at exactly 2.
        int ran = 0;
        for (Intent intent : started) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (type == LoadFBNativeAdService.class || type == LoadAdmobNativeAdService.class) {
                // Creates the service with its queued intent but calls onStartCommand directly, so
                // a check can sit between the start and the looper idle.
                Service service = Robolectric.buildService(type, intent).create().get();
                service.onStartCommand(intent, 0, 1);
                assertFalse(type.getSimpleName() + " waits for the ad answer", shadowOf(service).isStoppedBySelf());
                // Idling runs the pending no-fill callback, which is what lets the service stop
                // itself.
                ShadowLooper.idleMainLooper();
                assertTrue(type.getSimpleName() + " ends on the no-fill", shadowOf(service).isStoppedBySelf());
                ran++;
            }
        }
        assertEquals(2, ran);
        assertNull(MainApplication.getAdsManager());
        assertNull(ReflectionHelpers.getStaticField(MainApplication.class, "contentAd"));
        assertNull(ReflectionHelpers.getStaticField(MainApplication.class, "appInstallAd"));
    }

    @Test
    public void admobPreloadWithoutAdSettingsEndsAtOnce() {
        // With no intent and no ad settings the service stops within startCommand, with no idle
        // needed.
        Service service = Robolectric.buildService(LoadAdmobNativeAdService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void interstitialServiceRestartedWithoutIntentDoesNothing() {
        Service service = Robolectric.buildService(LoadAdmobInterstitialService.class).create().get();
        // A null intent is what Android passes when it restarts a sticky service; the service must
        // send no broadcast for it.
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void adWidgetsKeepTheirEmptyAdAfterTheNoFill() throws Exception {
        splashUntilAdsSaved();
        Activity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        ViewGroup banner = timeline.findViewById(R.id.bannerView);
        ADWidget effectAd = new ADWidget(timeline);
        AdFBNativeImageLoadingWidget uploadingAd = new AdFBNativeImageLoadingWidget(timeline);
        // Only this widget is asked to load; the idle then runs every pending failure callback.
        uploadingAd.loadAd();
        ShadowLooper.idleMainLooper();

        // Their failure callbacks only log: each keeps its empty ad view, nothing is filled in.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, effectAd.getVisibility());
        assertTrue(effectAd.getChildAt(0) instanceof AdView);
        assertEquals("", ((TextView) uploadingAd.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void bannersHideForAnUnknownAdBrand() throws Exception {
        String settings = new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")));
        // String.replace swaps every matching ad_brand to one that is neither admob nor adx; the
        // text must match the file's spacing exactly, or nothing changes.
        TestSupport.writeSettings(settings.replace("\"ad_brand\": \"admob\"", "\"ad_brand\": \"other\""));
        Activity splash = splashUntilAdsSaved();

        assertEquals(View.GONE, new BannerWidget(splash).getVisibility());
        assertEquals(View.GONE, new ADWidget(splash).getVisibility());
    }

    /** Starts the splash and waits until it has saved the advertising list and started the admob preload. */
    private Activity splashUntilAdsSaved() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestSupport.waitFor("the admob preload to start", () -> {
            // getNextStartedService removes what it returns, so each poll drains the queue into
            // started for later use.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(next);
            }
            // Stops waiting once the admob preload intent has appeared, by class name.
            return started.stream().anyMatch(i -> i.getComponent().getClassName().equals(LoadAdmobNativeAdService.class.getName()));
        });
        return splash;
    }
}
