/*
 * Robolectric tests of HomeScreen and the ApplicationClass ad methods it relies on. Each test gets
 * a freshly set-up HomeScreen from the field initialisers, then clicks a button or calls an app ad
 * method and reads the next started intent from the shadow activity. The ads are stub
 * InterstitialAds, so whether a show does anything depends only on their loaded flag and on their
 * close callback. recordingAd builds ads whose closing appends a name to a shared list, and that
 * list reveals the order in which the app used the ads.
 */
package com.brarovio.telugu.varnamala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
    /**
     * setupActivity runs create, start and resume, so HomeScreen's startup, including its ad
     * loads, has finished before any test body runs.
     */
    HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
    ShadowActivity shadowHome = shadowOf(home);

    @Test
    public void startLoadsBothAdsAndShowsTextsInBundledFont() {
        // With the stub, isLoaded is true only if an ad unit id was set before loadAd, so this
        // also checks that both ads were given ids.
        assertTrue(app.interstitialAd.isLoaded() && app.backupInterstitialAd.isLoaded());
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tv3}) {
            TextView view = home.findViewById(id);
            assertTrue(view.isShown() && view.getText().length() > 0);
            // The family name in the shadow's font description shows that the typeface was created
            // from that asset file.
            assertEquals("Ramabhadra.ttf",
                    shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
        }
        // The stub AdView's loadAd gives the banner a colour background, so a ColorDrawable here
        // shows that the banner's loadAd was called.
        assertTrue(home.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void startOpensListScreenThroughAdCloseCallback() {
        // Showing an ad clears the stub's loaded flag, so the loaded backup asserted afterwards
        // means it was loaded again after ListScreen was started.
        app.backupInterstitialAd = recordingAd(new ArrayList<String>(), "backup", true);
        home.findViewById(R.id.start).performClick();
        assertEquals(ListScreen.class.getName(),
                shadowHome.getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.backupInterstitialAd.isLoaded());
    }

    @Test
    public void adRulesPrimaryThenBackupThenDirect() {
        // Calling showInterstitial on its own must start no activity, unlike showAdThenStart
        // below.
        app.showInterstitial();
        assertNull(shadowHome.getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        Intent intent = new Intent(home, ListScreen.class);
        // recordingAd replaces the app's own listener, so closing these ads only records a name.
        // Any activity that does start can therefore only come from showAdThenStart starting the
        // intent directly. Call one uses the loaded primary; call two finds the primary unloaded
        // and uses the backup.
        app.interstitialAd = recordingAd(shown, "primary", true);
        app.backupInterstitialAd = recordingAd(shown, "backup", true);
        app.showAdThenStart(home, intent, true, false);
        app.interstitialAd = recordingAd(shown, "primary", false);
        app.showAdThenStart(home, intent, true, false);
        assertEquals(List.of("primary", "backup"), shown);
        assertNull(shadowHome.getNextStartedActivity());

        // With both ads now unloaded, the intent is started directly and shown stays at its two
        // earlier entries.
        app.backupInterstitialAd = recordingAd(shown, "backup", false);
        app.showAdThenStart(home, intent, true, false);
        assertEquals(intent.getComponent(), shadowHome.getNextStartedActivity().getComponent());
        assertEquals(2, shown.size());
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowHome.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Matching only the ending leaves the link's scheme and host unchecked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.brarovio.telugu.varnamala"));
    }

    @Test
    public void rateOpensStorePage() {
        home.findViewById(R.id.rate).performClick();
        Intent rate = shadowHome.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brarovio.telugu.varnamala", rate.getDataString());
    }

    @Test
    public void backOpensAppsGridWhoseTileOpensStoreAndWhoseBackCloses() {
        home.onBackPressed();
        Intent grid = shadowHome.getNextStartedActivity();
        assertEquals(AppsGrid.class.getName(), grid.getComponent().getClassName());
        AppsGrid apps = Robolectric.buildActivity(AppsGrid.class, grid).setup().get();
        // The grid is the only child of the content frame because AppsGrid hands it straight to
        // setContentView.
        GridView gridView = (GridView) ((ViewGroup) apps.findViewById(android.R.id.content)).getChildAt(0);
        gridView.performItemClick(gridView.getChildAt(0), 0, 0);
        // The expected URI means the first entry of the apps array is this app's own package.
        assertEquals("market://details?id=com.brarovio.telugu.varnamala",
                shadowOf(apps).getNextStartedActivity().getDataString());
        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }

    /** An ad that records its name when shown. */
    private InterstitialAd recordingAd(final List<String> shown, final String name, boolean loaded) {
        InterstitialAd ad = new InterstitialAd(app);
        // The stub loads only when an ad unit id is set. With loaded false the ad stays unloaded,
        // so its show does nothing and records nothing.
        ad.setAdUnitId(app.getString(R.string.inter_id));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown.add(name);
            }
        });
        if (loaded) {
            ad.loadAd(new AdRequest.Builder().build());
        }
        return ad;
    }
}
