/*
 * Home screen with five image buttons, a banner ad and one interstitial ad shared by four of the
 * buttons. onCreate loads both ads with one AdRequest and registers the activity as click listener
 * for every image; onClick then routes by view id. Each of the four navigation buttons starts its
 * target from onAdClosed when an interstitial is loaded, otherwise starts it at once, and then
 * calls showAd. The fifth button and the back dialog open a store search without any ad.
 */
package com.SolveVel.AllSimPackages2018.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.activities.ZongMainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A single request object, reused for the banner and for every interstitial load.
     */
    AdRequest adRequest;
    ImageView moreImage,
            favImage,
            shareImage,
            rateImage,
            readImage;
    AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Shows a loaded interstitial and requests the next one straight away. With none loaded it
     * only requests one, so the next tap may find an ad ready.
     */
    public void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Replaces the default back behaviour: the activity finishes only when "No" is chosen. "Yes"
     * opens a store search and leaves this activity in place.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Tries the market: scheme first. If no installed app handles it,
                            // startActivity throws ActivityNotFoundException and the same search
                            // opens as an http URL.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getString(R.string.more_apps_link))));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + getString(R.string.more_apps_link))));
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setIcon(R.drawable.download)
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_fav:
                // The listener is attached before showAd, so closing the ad starts this case's
                // target. Each tap attaches a new listener for its own target.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // HomeActivity.this is needed because this code runs inside the
                            // anonymous AdListener.
                            startActivity(new Intent(HomeActivity.this, TelMainActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, TelMainActivity.class));
                }
                // When no ad was loaded, the target has already started and this call only
                // requests an ad.
                showAd();
                break;
            case R.id.imageView_read:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, JazzMainActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, JazzMainActivity.class));
                }
                showAd();
                break;
            case R.id.imageView_share:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, UfonMainActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, UfonMainActivity.class));
                }
                showAd();
                break;
            case R.id.imageView_rate:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, ZongMainActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, ZongMainActivity.class));
                }
                showAd();
                break;
            // Same market-then-http fallback as the back dialog. No interstitial is involved.
            case R.id.imageView_more:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getString(R.string.more_apps_link))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + getString(R.string.more_apps_link))));
                }
                break;
            default:

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);
        moreImage = findViewById(R.id.imageView_more);
        favImage = findViewById(R.id.imageView_fav);
        rateImage = findViewById(R.id.imageView_rate);
        readImage = findViewById(R.id.imageView_read);
        shareImage = findViewById(R.id.imageView_share);
        // All five images share this activity as listener, so onClick must tell them apart by id.
        readImage.setOnClickListener(this);
        favImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        rateImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        interstitialAd.loadAd(adRequest);
    }
}
