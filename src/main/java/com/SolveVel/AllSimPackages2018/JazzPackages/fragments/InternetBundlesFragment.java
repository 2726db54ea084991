/*
 * Lists internet bundles in a grid and, on a tap, opens TelSmsDetailActivity with the chosen
 * bundle's fields as extras, possibly after an interstitial ad. onCreateView builds the data and
 * adapter, gives the grid to the host activity and begins loading an ad. detailIntent,
 * interstitialAd and adRequest are shared between the click handler, its AdListener,
 * showInterstitial and onResume.
 */
package com.SolveVel.AllSimPackages2018.JazzPackages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongWhatsAppBundleAdapter;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.bundles.WhatsAppBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class InternetBundlesFragment extends Fragment {

    /**
     * One request object, reused for the first load, every reload after an ad is shown, and each
     * resume.
     */
    AdRequest adRequest;
    GridView gridView;
    ZongWhatsAppBundleAdapter adapter;
    JazzMainActivity mainActivity;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.jazz_fragment_g_internet, container, false);

        // Throws ClassCastException unless the hosting activity is a JazzMainActivity.
        mainActivity = (JazzMainActivity) getActivity();

        gridView = (GridView) view.findViewById(R.id.gridView_internet);
        adapter = new ZongWhatsAppBundleAdapter(mainActivity, R.layout.jazz_singlerow_g_internet_adapter, buildBundleList());


        gridView.setAdapter(adapter);
        mainActivity.setupGridView(gridView);
        adRequest = new AdRequest.Builder().build();
        // The ad object is created per view, and its first load begins before any tap.
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid only holds WhatsAppBundle items, as built by buildBundleList.
                WhatsAppBundle internetBundle= (WhatsAppBundle) parent.getItemAtPosition(position);

                // Stored as a field so that onAdClosed, which fires after this method has
                // returned, can start it.
                detailIntent=new Intent(mainActivity,TelSmsDetailActivity.class);
                detailIntent.putExtra("detail",internetBundle.getDetail());
                detailIntent.putExtra("validity",internetBundle.getValidity());
                detailIntent.putExtra("volume",internetBundle.getVolume());
                detailIntent.putExtra("charges",internetBundle.getCharges());
                detailIntent.putExtra("code",internetBundle.getCode());
                detailIntent.putExtra("title",internetBundle.getTitle());

                // Call order matters: the listener set here is in place when showInterstitial
                // displays the ad, so the detail screen opens only when the ad closes. Without a
                // loaded ad, the detail screen starts straight away.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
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
                // Called on every tap, whichever branch ran above. With no ad loaded it just
                // requests one for a later tap.
                showInterstitial();



            }
        });

        return view;
    }

    Intent detailIntent;
    /**
     * Shows the ready ad and at once requests the next one. Otherwise it only requests a load.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        } else {
            interstitialAd.loadAd(adRequest);
        }
    }


    InterstitialAd interstitialAd;

    /**
     * By this point onCreateView has already set interstitialAd. Returning from the detail screen
     * triggers another load.
     */
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Builds a new list of twelve bundles on each call, in the order they are added.
     */
    private ArrayList<WhatsAppBundle> buildBundleList() {
        ArrayList<WhatsAppBundle> internetBundles=new ArrayList<>();
        internetBundles.add(new WhatsAppBundle("Daily Browser","Not auto-subscribe,need to be subscribe again after expiry.","12"," 50 MB","1 Day","*117*11#"));
        internetBundles.add(new WhatsAppBundle("Daily Social","Not auto-subscribe,need to be subscribe again after expiry.","5"," 30 MB for Facebook and WhatsApp","24 Hours","*114*5#"));
        internetBundles.add(new WhatsAppBundle("3 Day Extreme (2am-2pm)","Not auto-subscribe,need to be subscribe again after expiry.","15"," 500 MB (2:00am- 2:00pm)","3 Days","*114*14#"));
        internetBundles.add(new WhatsAppBundle("3 Day Browser","Not auto-subscribe,need to be subscribe again after expiry.","20"," 100 MB","3 Days","*117*1#"));
        internetBundles.add(new WhatsAppBundle("Weekly Browser","Not auto-subscribe,need to be subscribe again after expiry.","50"," 300 MB","7 Days","*117*3#"));
        internetBundles.add(new WhatsAppBundle("Weekly Streamer","Not auto-subscribe,need to be subscribe again after expiry.","75"," 500 MB + 200 MB for Facebook & WhatsApp","7 Days","*117*7#"));
        internetBundles.add(new WhatsAppBundle("Weekly Premium","Not auto-subscribe,need to be subscribe again after expiry.","110"," 1000 MB","7 Days","*117*47#"));
        internetBundles.add(new WhatsAppBundle("Weekly Extreme","Not auto-subscribe,need to be subscribe again after expiry.","70"," 2500 MB (2:00am-2:00pm)","7 Days","*117*14#"));
        internetBundles.add(new WhatsAppBundle("Monthly Browser","Not auto-subscribe,need to be subscribe again after expiry.","160"," 1500 MB","30 Days","*117*77#"));
        internetBundles.add(new WhatsAppBundle("Monthly Streamer","Not auto-subscribe,need to be subscribe again after expiry.","250"," 3 GB","30 Days","*117*31#"));
        internetBundles.add(new WhatsAppBundle("Monthly Premium","Not auto-subscribe,need to be subscribe again after expiry.","500"," 6 GB","30 Days","*117*30#"));
        internetBundles.add(new WhatsAppBundle("Monthly Supreme","Not auto-subscribe,need to be subscribe again after expiry.","800"," 8000 MB","30 Days","*117*32#"));
        return internetBundles;
    }
}
