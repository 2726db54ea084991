/*
 * Shows a fixed list of Ufone internet data buckets in a grid and opens a detail screen for the
 * tapped bucket, with an interstitial ad shown first when one is ready. buildInternetBuckets
 * supplies WhatsAppBundle items to ZongWhatsAppBundleAdapter, and the grid is handed to the host
 * activity for further setup. A tap builds an Intent for TelSmsDetailActivity in a field and
 * starts it either immediately or once the loaded ad closes. reloadInterstitial then shows any
 * ready ad and requests the next, and onResume also requests one.
 */
package com.SolveVel.AllSimPackages2018.UfonePackages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongWhatsAppBundleAdapter;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.bundles.WhatsAppBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class InternetBucketsFragment extends Fragment {

    /**
     * Host activity from the cast in onCreateView; serves as the Context for the adapter, the ad
     * and the Intent.
     */
    UfonMainActivity activity;
    GridView gridView;
    ZongWhatsAppBundleAdapter adapter;

    /**
     * Written on every tap and read by the AdListener when the ad closes, so the listener always
     * starts the Intent from the latest tap.
     */
    Intent intent;

    /**
     * Created once in onCreateView and passed to every later loadAd call.
     */
    AdRequest adRequest;
    InterstitialAd interstitialAd;


    /**
     * Builds twelve entries in a fresh list each time; the grid order follows the order of the add
     * calls.
     */
    private ArrayList<WhatsAppBundle> buildInternetBuckets() {
        ArrayList<WhatsAppBundle> smsArrayList = new ArrayList<>();
        WhatsAppBundle smsBundle;

        // The six arguments are plain strings, so values like "10,240 MB" or "01 AM-09 PM" further
        // down are shown as written and never parsed.
        smsBundle = new WhatsAppBundle("Daily Light Bucket",
                "to Unsubscribe UNSUB to 8804",
                "10", "40 MB",
                "24 Hours", "*804#");
        smsArrayList.add(smsBundle);


        smsBundle = new WhatsAppBundle("Daily Heavy Bucket",
                "to Unsubscribe dial *4804#",
                "15", "75 MB",
                "24 Hours", "*8042#");
        smsArrayList.add(smsBundle);

        smsBundle = new WhatsAppBundle("Special Daily Bucket","To Unsubscribe UNSUB to 7810",
                "5", "50 MB",
                "01 AM-09 PM", "*810#");
        smsArrayList.add(smsBundle);

        smsBundle = new WhatsAppBundle("Mega Internet Bucket","To Unsubscribe dial *5501#",
                "99", "1024 MB",
                "1 AM – 6 AM", "*550#");
        smsArrayList.add(smsBundle);

        smsBundle = new WhatsAppBundle("Weekly Light Bucket",
                "Exceeding limit,charging will be according to default tarif",
                "50", "250 MB",
                "7 Days", "*7811#");
        smsArrayList.add(smsBundle);
        smsBundle = new WhatsAppBundle("Weekly Heavy Bucket",
                "Exceeding limit,charging will be according to default tarif",
                "125", "500 MB",
                "7 Days", "*7815#");
        smsArrayList.add(smsBundle);


        smsBundle = new WhatsAppBundle("Monthly 1GB Bucket","Exceeding limit,charging will be according to default tarif",
                "250", "1024 MB",
                "30 Days", "*7807#");
        smsArrayList.add(smsBundle);

        smsBundle = new WhatsAppBundle("Monthly 3GB Bucket","Exceeding limit,charging will be according to default tarif",
                "500", "3096 MB",
                "30 Days", "*803#");
        smsArrayList.add(smsBundle);

        smsBundle = new WhatsAppBundle("Monthly 10GB Bucket","Exceeding limit,charging will be according to default tarif",
                "1000", "10,240 MB",
                "30 Days", "*5100#");
        smsArrayList.add(smsBundle);


        smsBundle = new WhatsAppBundle("3-day Bucket","Exceeding limit,charging will be according to default tarif",
                "25", "100 MB",
                "3 Days", "*3350#");
        smsArrayList.add(smsBundle);


        smsBundle = new WhatsAppBundle("Social Daily Bucket","To Unsubscribe UNSUB to 5444",
                "5", "Free usage on Facebook, WhatsApp &Twitter.",
                "1 Day", "*4242#");
        smsArrayList.add(smsBundle);

        // In this entry the second and fourth arguments are the same text; both are stored as they
        // are.
        smsBundle = new WhatsAppBundle("Social Monthly Bucket",
                "Free usage on Facebook, WhatsApp &Twitter.",
                "50", "Free usage on Facebook, WhatsApp &Twitter.",
                "30 Days", "*5858#");
        smsArrayList.add(smsBundle);
        return smsArrayList;
    }
    /**
     * Every call requests a new ad with the shared adRequest; a ready ad is shown first, which
     * later triggers the close listener set in the click handler.
     */
    public void reloadInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            interstitialAd.loadAd(adRequest);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.ufonfragment_g_internet, container, false);

        // The cast fails with ClassCastException under any other host, and setupGridView below
        // exists only on UfonMainActivity.
        activity = (UfonMainActivity)getActivity();
        gridView = (GridView) root.findViewById(R.id.gridView_internet);

        adapter = new ZongWhatsAppBundleAdapter(activity, R.layout.ufonsinglerow_g_internet_adapter, buildInternetBuckets());
        gridView.setAdapter(adapter);



        activity.setupGridView(gridView);



        // The ad is created and loaded with the view so that one may be ready by the first tap.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Valid because the adapter holds only the WhatsAppBundle items from
                // buildInternetBuckets.
                WhatsAppBundle item = (WhatsAppBundle) parent.getItemAtPosition(position);
                intent = new Intent(activity, TelSmsDetailActivity.class);
                // These six String extras are matched by key in the detail activity, so changing a
                // key here loses that value there.
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                intent.putExtra("charges", item.getCharges());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());




                // Reloading after the check means isLoaded() is evaluated before show() and loadAd.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Example: an ad is loaded, this listener is set, reloadInterstitial shows the
                    // ad, the user closes it, and only then does onAdClosed start the detail
                    // screen.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            startActivity(intent);
                        }
                    });
                } else {
                    // With no ad ready the detail screen opens at once; the reload below just
                    // starts a load.
                    startActivity(intent);
                }
                reloadInterstitial();

            }
        });
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Another load is requested on every resume; this depends on adRequest and interstitialAd
        // having been set in onCreateView, which the lifecycle runs first.
        interstitialAd.loadAd(adRequest);
    }
}
