/*
 * Shows five SMS bundle offers in a grid and opens a detail screen for the one tapped, with an
 * interstitial ad in front when one is ready. onCreateView builds the list with createBundles,
 * binds it through the adapter and passes the grid to the host activity; the host must be a
 * ZongMainActivity or the cast throws ClassCastException. The click listener copies the tapped
 * bundle's six fields into detailIntent and then calls showAd. showAd and onResume each request a
 * new ad, so one may be ready by the next tap.
 */
package com.SolveVel.AllSimPackages2018.ZongPackages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.ZongPackages.activities.ZongMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongVoiceBundleAdapter;
import com.SolveVel.AllSimPackages2018.bundles.VoiceBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ZongSmsFragment extends Fragment {
    ZongVoiceBundleAdapter adapter;
    GridView smsGrid;
    ZongMainActivity mainActivity;
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * Kept as a field because the ad-close listener runs later. When it runs, it starts whatever
     * intent the most recent tap built.
     */
    Intent detailIntent;

    /**
     * Builds a new list on each call, in display order. Arguments follow the VoiceBundle
     * constructor order: title, detail, charges, volume, validity, code. Charges are text such as
     * "3.99", not numbers.
     */
    private ArrayList<VoiceBundle> createBundles() {
        ArrayList<VoiceBundle> bundlesList = new ArrayList<>();
        bundlesList.add(new VoiceBundle("Daily SMS + WhatsApp Bundle", "This Bundle is auto recursive.", "3.99", "500 SMS,100 MMS, 1 MB+30 MB Whatsapp", "Midnight same day", "*700#"));
        bundlesList.add(new VoiceBundle("Zulu SMS Bundle", "This Bundle is auto recursive.", "2.50", "500 SMS,1 MB/day", "Midnight same day", "*704#"));
        bundlesList.add(new VoiceBundle("Weekly SMS Bundle", "This Bundle is auto recursive.", "14", "1200 SMS,1 MB/day+200 MB Whatsapp", "7 Days", "*702#"));
        bundlesList.add(new VoiceBundle("Monthly SMS + Whatsapp Bundle", "This Bundle is auto recursive.", "50", "500 SMS/day for 30 Days,30 MB/day for 30 Days", "30 Days", "*705#"));
        bundlesList.add(new VoiceBundle("Fortnightly SMS Bundle", "On Exceeding limit additional charges charged ", "50", "500 SMS/day for 15 Days", "15 Days", "*703#"));
        return bundlesList;
    }

    // builds the grid of SMS bundles and loads the interstitial
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zongfragment_sms, container, false);
        // Cached so the adapter, the ad and the detail intent all use the host activity as their
        // context.
        mainActivity = (ZongMainActivity) getActivity();
        smsGrid = view.findViewById(R.id.gridView_sms);
        adapter = new ZongVoiceBundleAdapter(mainActivity, R.layout.zongsingle_row_sms_adapter, createBundles());
        smsGrid.setAdapter(adapter);
        // Called after setAdapter, so the host receives a grid that already has its items.
        mainActivity.setupGridView(smsGrid);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        // Uses the same ad unit resource as HomeActivity. The unit id is set before loadAd, as the
        // ads library requires.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);
        smsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because createBundles fills the adapter only with VoiceBundle
                // items.
                VoiceBundle clickedBundle = (VoiceBundle) parent.getItemAtPosition(position);
                detailIntent = new Intent(mainActivity, TelSmsDetailActivity.class);
                // Each field goes in as an extra under its own field name, such as "code" for the
                // bundle's code string.
                detailIntent.putExtra("detail", clickedBundle.getDetail());
                detailIntent.putExtra("validity", clickedBundle.getValidity());
                detailIntent.putExtra("volume", clickedBundle.getVolume());
                detailIntent.putExtra("charges", clickedBundle.getCharges());
                detailIntent.putExtra("code", clickedBundle.getCode());
                detailIntent.putExtra("title", clickedBundle.getTitle());
                // With an ad ready, navigation is deferred to onAdClosed, so the detail screen
                // opens only after the user dismisses the ad that showAd then displays. With no ad
                // ready, the screen opens at once and showAd only requests a new ad.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Qualified with ZongSmsFragment.this because the call sits inside the
                            // anonymous AdListener.
                            ZongSmsFragment.this.startActivity(detailIntent);
                        }
                    });
                } else {
                    startActivity(detailIntent);
                }
                // Runs after the listener is attached, so the close callback is in place before
                // the ad appears.
                showAd();
            }
        });
        return view;
    }

    /**
     * Shows a loaded ad and immediately requests the next one. If no ad is loaded, it only
     * requests one, so a later call may find an ad ready.
     */
    public void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            interstitialAd.loadAd(adRequest);
        }
    }

    // requests a fresh interstitial
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.loadAd(adRequest);
    }
}
