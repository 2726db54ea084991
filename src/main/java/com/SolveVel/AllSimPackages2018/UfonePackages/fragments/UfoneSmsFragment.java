/*
 * Shows a grid of SMS package offers and opens a detail screen for the one tapped, with an
 * interstitial ad shown in between when one is ready. onCreateView inflates the layout, builds the
 * fixed package list, hands it to a ZongVoiceBundleAdapter and lets the host activity set up the
 * grid, then creates the ad and starts loading it. A tap copies the package's fields into an
 * Intent kept in a field, so the ad-close callback can start that same Intent later. The ad and
 * its request are created in onCreateView, so showInterstitial and onResume depend on that having
 * run first.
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
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongVoiceBundleAdapter;
import com.SolveVel.AllSimPackages2018.bundles.VoiceBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class UfoneSmsFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView; the cast throws ClassCastException if the fragment is
     * placed in any other activity.
     */
    UfonMainActivity mainActivity;
    ZongVoiceBundleAdapter adapter;
    GridView gridView;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    //*** Sms packages****************************************************************************
    private ArrayList<VoiceBundle> buildPackageList() {
        // Builds a new list on each call; the grid shows the entries in this order, because grid
        // position i reads element i of this list.
        ArrayList<VoiceBundle> list = new ArrayList<VoiceBundle>();

        list.add(new VoiceBundle(
                "Ufone Daily",
                "This Bundle will automatically re-subscribe after 24 hours.",
                "3.99",
                "1500 SMS",
                "24 Hours",
                "SMS Sub to 605"
        ));

        list.add(new VoiceBundle(
                "Ufone Daily On-net",
                "This Bundle will automatically re-subscribe after 24 hours.",
                "2",
                "500 SMS",
                "24 Hours",
                "SMS Sub to 611"
        ));

        list.add(new VoiceBundle(
                "Ufone Uth Daily",
                "This Bundle will automatically re-subscribe after 24 hours.",
                "1.99",
                "600 SMS",
                "24 Hours",
                "SMS Sub to 612"
        ));

        list.add(new VoiceBundle(
                "Fortnightly Package",
                "Ufone Fortnightly Package offers 10,000 SMS for 14 days.",
                "30",
                "1000 SMS",
                "14 Days",
                "SMS Sub to 603"
        ));

        list.add(new VoiceBundle(
                "Weekly SMS Package",
                "Ufone Uth Package customers can enjoy 1200 SMS in Rs. 10 + tax for a week.",
                "10",
                "1200 SMS",
                "7 Days",
                "SMS Sub to 608"
        ));

        list.add(new VoiceBundle(
                "Monthly Unlimited Package",
                "Here are the subscription details of Monthly Unlimited Ufone SMS Package.",
                "80",
                "20000 SMS",
                "30 Days",
                "SMS Sub to 607"
        ));

        list.add(new VoiceBundle(
                "Monthly Uth FnF Package",
                "Ufone offers unlimited number of SMS to its Uth Package customers.",
                "5",
                "Unlimited",
                "30 Days",
                "SMS Sub to 604"
        ));

        list.add(new VoiceBundle(
                "Yearly SMS Package",
                "Fair Usage Policy of 100,000 SMS apply..",
                "666",
                "Unlimited",
                "1 Year",
                "SMS Sub to 601"
        ));

        list.add(new VoiceBundle(
                "Night SMS Package",
                "Re.1 + Tax is applicable on un-subscription of night package.",
                "1",
                "300 SMS",
                "8 hours",
                "SMS Sub to 609"
        ));

        list.add(new VoiceBundle(
                "45 Days SMS Package",
                "Ufone customers can enjoy 45 days SMS package.",
                "99",
                "30000 SMS",
                "45 Days",
                "SMS Sub to 614"
        ));
        return list;
    }

    //*** interstitial Ad******************************************************************************
    public void showInterstitial() {
        // With a loaded ad, it is shown and a new load starts at once so a later tap can find one
        // ready; otherwise only a load is requested.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            interstitialAd.loadAd(adRequest);
        }
    }

    //*** intent ref**************************************************************************************
    Intent detailIntent;

    //*** Creating View***********************************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The fragment system attaches the returned view itself, so the inflater must not attach
        // it to the container.
        View view = inflater.inflate(R.layout.ufonfragment_sms, container, false);
        mainActivity = (UfonMainActivity) getActivity();
        gridView = (GridView) view.findViewById(R.id.gridView_sms);
        adapter = new ZongVoiceBundleAdapter(mainActivity, R.layout.ufonsingle_row_sms_adapter, buildPackageList());
        gridView.setAdapter(adapter);
        // The host activity applies its own grid setup after the adapter is in place.
        mainActivity.setupGridView(gridView);

        // **** ADD REQUEST *******************************************************************************
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        // Loading starts as soon as the view exists so the first tap may already find an ad ready.
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's list, so a tap at position 0 yields the "Ufone
                // Daily" entry.
                VoiceBundle clickedObj = (VoiceBundle) parent.getItemAtPosition(position);

                // Kept in a field because the ad-close callback below reads it later, so it starts
                // whichever Intent the latest tap built.
                detailIntent = new Intent(mainActivity, TelSmsDetailActivity.class);
                detailIntent.putExtra("detail", clickedObj.getDetail());
                detailIntent.putExtra("validity", clickedObj.getValidity());
                detailIntent.putExtra("volume", clickedObj.getVolume());
                detailIntent.putExtra("charges", clickedObj.getCharges());
                detailIntent.putExtra("code", clickedObj.getCode());
                detailIntent.putExtra("title", clickedObj.getTitle());

                // The check runs before showInterstitial() makes its calls. If it passes,
                // the detail screen opens only from the callback; otherwise it opens at once.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Replaces any listener set by an earlier tap, so a single close callback
                    // starts the detail screen.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(detailIntent);
                        }
                    });

                } else {
                    startActivity(detailIntent);
                }
                // Runs in both branches: it shows the ready ad, which later triggers the close
                // callback, or asks for a load when none was ready.
                showInterstitial();

            }
        });


        return view;
    }

    //*** Lifecycle callback: reload the interstitial ad*****************************************************
    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh ad each time the fragment returns to the foreground, such as after the
        // detail screen closes.
        interstitialAd.loadAd(adRequest);
    }
}
