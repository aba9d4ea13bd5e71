/*
 * Shows the start screen: a banner ad, three titles in the Ramabhadra asset font, and three
 * buttons. Start asks ApplicationClass to show an interstitial and open ListScreen when it closes.
 * Share sends a text carrying the store link for this package, and rate opens the store page for
 * this package. Back opens AppsGrid instead of leaving the screen.
 */
package com.brarovio.telugu.varnamala;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomeScreen extends Activity {

    TextView titleView, subtitleView, footerView;
    LinearLayout startButton, shareButton, rateButton;
    RelativeLayout nativeAdContainer;

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour, which would finish this screen,
        // never runs.
        startActivity(new Intent(getApplicationContext(), AppsGrid.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        titleView = findViewById(R.id.tv1);
        subtitleView = findViewById(R.id.tv2);
        footerView = findViewById(R.id.tv3);
        AdView adView = findViewById(R.id.adView);

        // The banner loads on its own; the buttons work whether or not it has arrived.
        adView.loadAd(new AdRequest.Builder().build());

        // The font file is read from assets once and shared by the three text views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);
        subtitleView.setTypeface(typeface);
        footerView.setTypeface(typeface);

        startButton = findViewById(R.id.start);
        shareButton = findViewById(R.id.share);
        rateButton = findViewById(R.id.rate);

        // With hasInterstitial true and isChild false, ListScreen opens from an ad callback. If
        // neither ad is loaded, it opens at once.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ApplicationClass) getApplication()).showAdThenStart(HomeScreen.this, new Intent(getApplicationContext(), ListScreen.class), true, false);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/*");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "Telugu Jokes");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Telugu Jokes\n"
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "share"));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no installed app for the market scheme, the store page opens in a browser.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(
                                "market://details?id=%1$s",
                                getPackageName())));
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

}
