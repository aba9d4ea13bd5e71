/*
 * Holds two interstitial ads for the whole app and starts the next screen once an ad is dismissed.
 * onCreate loads both with the same ad unit. Each close listener reloads its own ad and, unless
 * suppressLaunch is set, starts pendingIntent from currentActivity. showAdThenStart fills those
 * fields before showing an ad, and with hasInterstitial set it starts the intent at once when
 * neither ad is loaded. showInterstitial sets suppressLaunch so its ad only closes.
 */
package com.brarovio.telugu.varnamala;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ApplicationClass extends Application {
    InterstitialAd interstitialAd, backupInterstitialAd;

    /**
     * Read by both close listeners. showAdThenStart clears it and showInterstitial sets it, so the
     * most recent of these calls decides whether a closing ad navigates.
     */
    boolean suppressLaunch;
    /**
     * Kept from the last showAdThenStart call and used by the close listeners, so it must be set
     * before an ad shown by showAdThenStart closes.
     */
    Intent pendingIntent;
    Activity currentActivity;

    // Shows a loaded interstitial if there is one; the ad's close callback then starts the pending intent.
    void showAdThenStart(Activity activity, Intent intent, boolean hasInterstitial, boolean isChild) {
        currentActivity = activity;
        pendingIntent = intent;
        suppressLaunch = false;

        // The primary ad is tried first and the backup only when the primary is not loaded. For
        // example, with the primary still loading and the backup ready, the backup shows and its
        // listener starts the intent.
        if (hasInterstitial && isChild) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else if (backupInterstitialAd.isLoaded())
                backupInterstitialAd.show();
            else
                activity.startActivity(intent);
        } else if (hasInterstitial && !isChild) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else if (backupInterstitialAd.isLoaded())
                backupInterstitialAd.show();
            else
                activity.startActivity(intent);
        } else if (!hasInterstitial && !isChild) {
            activity.startActivity(intent);
        }
    }

    /**
     * Shows an ad with no navigation afterwards. If neither ad is loaded, nothing happens and
     * suppressLaunch stays true.
     */
    void showInterstitial() {
        suppressLaunch = true;
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else if (backupInterstitialAd.isLoaded())
            backupInterstitialAd.show();
    }

    void loadBackupInterstitial() {
        backupInterstitialAd = new InterstitialAd(this);
        backupInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        backupInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad as soon as this one closes, so a later show call can find
                // one loaded.
                backupInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (!suppressLaunch) {
                    currentActivity.startActivity(pendingIntent);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        backupInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both ads start loading when the app starts, before any screen can call the show methods,
        // which read both fields.
        loadBackupInterstitial();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if (!suppressLaunch) {
                    currentActivity.startActivity(pendingIntent);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
