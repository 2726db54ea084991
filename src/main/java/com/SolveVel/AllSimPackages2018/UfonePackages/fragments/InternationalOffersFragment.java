/*
 * Lists fixed Ufone international call and SMS offers in a grid and opens an offer detail screen
 * when one is tapped, with an interstitial ad placed in front when it is ready. Offers are built
 * as MmsBundle objects and shown through ZongMmsBundleAdapter, and the grid is passed to the host
 * activity. Each tap stores an Intent for TelOfferDetailActivity in a field. It starts that Intent
 * at once if no ad is loaded, or from the ad's close callback if one is. The tap then shows the ad
 * and requests a replacement, and onResume requests another.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongMmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.bundles.MmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class InternationalOffersFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView and used as the Context for the adapter, the ad and the
     * Intent.
     */
    UfonMainActivity activity;
    GridView gridView;
    ZongMmsBundleAdapter adapter;

    AdRequest adRequest;
    /**
     * The ad's listener is swapped on each tap that finds it loaded; on a tap with no loaded ad
     * the earlier listener stays but is not fired, because nothing is shown.
     */
    InterstitialAd interstitialAd;

    /**
     * Kept as a field so the AdListener created in the click handler can start it later, when the
     * ad closes.
     */
    Intent intent;


    /**
     * Ten entries in grid order. Four share the last argument "*226#" and two use "N/A" there; all
     * are kept as separate items, since nothing checks that value.
     */
    private ArrayList<MmsBundle> buildInternationalOffers() {
        ArrayList<MmsBundle> mmsBundleArrayList = new ArrayList<>();
        MmsBundle mmsBundle;

        // A price argument of "0" is just the text "0"; no arithmetic is done on any of these
        // values.
        mmsBundle = new MmsBundle("Sim Lagao Offer",
                "Call Set Up Charges will be 15 paisa/ Call",
                "0", "Onnet Min:100 Daily,Offnet Min & SMS:50 Daily",
                "15 Days", "*5000#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("1 Paisa IDD Offer",
                "Canada,USA and UK only.",
                "4.99", "1 paisa/Sec.",
                "Any time", "*2288#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("International SMS Bucket",
                "Lowest SmS rates to various destinations of the world.",
                "4.99", "100 SMS",
                "24 Hours", "*6055#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("Uk,USA, Canada Aadha Ghanta",
                "Add 22 before dialing your desire number and start talking as you can.",
                "12.50", "30 Minutes",
                "Any Time when you want to call", "N/A");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("Saudi Arabia, UAE,Iran",
                "For both landline and mobile numbers",
                "2.99", "20 Seconds",
                "Till mid-night", "*226#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("Bahrain % Kuwait",
                "For both landline and mobile numbers",
                "1.99", "20 Seconds",
                "Till mid-night", "*226#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("Qatar Offer",
                "For both landline and mobile numbers",
                "3.99", "20 Seconds",
                "Till mid-night", "*226#");
        mmsBundleArrayList.add(mmsBundle);


        mmsBundle = new MmsBundle("India & Bangladesh",
                "For both landline and mobile numbers",
                "1.20", "20 Seconds",
                "Till mid-night", "*226#");
        mmsBundleArrayList.add(mmsBundle);

        mmsBundle = new MmsBundle("Afghanistan Offer",
                "For onlu Etisalat Afghanistan",
                "3.50", "20 Seconds",
                "Till mid-night", "N/A");
        mmsBundleArrayList.add(mmsBundle);

        mmsBundle = new MmsBundle("Gujrat To Europe",
                "2 Paisa/Sec, 24 hours a day",
                "0", "2 Paisa/Sec",
                "Any Time", "*2267#");
        mmsBundleArrayList.add(mmsBundle);



        return mmsBundleArrayList;
    }

    /**
     * When an ad is ready it is shown and a new one is requested right away; otherwise only the
     * request is made. Both paths reuse the same adRequest object.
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
        // Inflated without attaching; the fragment manager places the returned root into the
        // container.
        View root = inflater.inflate(R.layout.ufonfragment_offers, container, false);

        // Throws ClassCastException unless the host is UfonMainActivity, whose setupGridView is
        // called below.
        activity = (UfonMainActivity)getActivity();
        gridView = (GridView) root.findViewById(R.id.gridView_offers);

        adapter = new ZongMmsBundleAdapter(activity, R.layout.ufonsingle_row_offer_adapter, buildInternationalOffers());
        gridView.setAdapter(adapter);



        activity.setupGridView(gridView);



        // The first ad request is made as the view is created, so an ad may already be loaded by
        // the time of the first tap.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position comes from the grid, and the cast is valid because the adapter was
                // given only MmsBundle items.
                MmsBundle item = (MmsBundle) adapterView.getItemAtPosition(i);
                intent = new Intent(activity, TelOfferDetailActivity.class);
                // The receiving activity looks these six String values up by key, so the keys have
                // to stay in step with it.
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                intent.putExtra("charges", item.getCharges());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());





                // The reload follows the isLoaded() check. Changing that order changes which path
                // a tap takes.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // The detail screen waits for onAdClosed so it opens after the ad that
                    // reloadInterstitial is about to show; without this listener it would start
                    // underneath the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            startActivity(intent);
                        }
                    });
                } else {
                    // Without a loaded ad the screen opens immediately, and reloadInterstitial
                    // only requests one.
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
        // Each resume starts another ad load with the request from onCreateView, which the
        // lifecycle runs before onResume.
        interstitialAd.loadAd(adRequest);
    }
}
