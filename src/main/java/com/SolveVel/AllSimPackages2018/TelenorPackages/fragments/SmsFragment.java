/*
 * Lists fixed Telenor SMS bundles in a grid and opens an SMS detail screen for the tapped bundle,
 * showing an interstitial ad first when one has loaded. onCreateView builds the bundle list, binds
 * it through the adapter and starts the first ad load. The click handler fills the shared intent
 * field with the bundle's fields and starts the detail activity either immediately or from the
 * ad's close callback. showAd and onResume request replacement ads so later taps can find one
 * ready.
 */
package com.SolveVel.AllSimPackages2018.TelenorPackages.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongVoiceBundleAdapter;
import com.SolveVel.AllSimPackages2018.bundles.VoiceBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class SmsFragment extends Fragment {
    GridView gridView;
    TelMainActivity activity;
    ZongVoiceBundleAdapter adapter;
    /**
     * Held as a field because the ad-close callback runs after onItemClick has returned; each tap
     * overwrites it, so that callback launches the most recently built intent.
     */
    Intent intent;

//    ad
    InterstitialAd interstitialAd;
    /**
     * Created in onCreateView and reused for every later ad load.
     */
    AdRequest adRequest;

    public SmsFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new list on each call; each entry gives six strings in the VoiceBundle
     * constructor's order, and the grid keeps this order on screen.
     */
    private ArrayList<VoiceBundle> buildSmsBundles() {
        ArrayList<VoiceBundle> bundles = new ArrayList<>();
        bundles.add(new VoiceBundle("Daily SMS Bundle", "TalkShawk customers can subscribe this offer.", "4", "200 SMS", "1 Day", "*345*116#"));
        bundles.add(new VoiceBundle("5 Day SMS Bundle", "TalkShawk customers can subscribe this offer.", "7", "300 SMS", "5 Days", "*345*015#"));
        bundles.add(new VoiceBundle("Weekly SMS Bundle", "TalkShawk customers can subscribe this offer.", "7", "1000 SMS", "7 Days", "*345*117#"));
        bundles.add(new VoiceBundle("15 Day Economy SMS Bundle", "TalkShawk customers can subscribe this offer.", "14.50", "600 SMS", "12 Days", "*345*112#"));
        bundles.add(new VoiceBundle("Monthly SMS Bundle", "TalkShawk customers can subscribe this offer.", "40", "5000 SMS", "30 Days", "*345*363#"));
        bundles.add(new VoiceBundle("Daily Messaging Bundle", "Dujuice customers can subscribe this offer.", "2", "300 SMS", "Daily", "*2*2*1#"));
        bundles.add(new VoiceBundle("Weekly Messaging Bundle", "Dujuice customers can subscribe this offer.,100 MB WhatsApp ", "10", "1200 SMS", "7 Days", "*2*2*2#"));
        bundles.add(new VoiceBundle("15 Day Messaging Bundle", "200 MB WhatsApp ", "35", "3500 SMS", "15 Days", "*2*2*5#"));
        bundles.add(new VoiceBundle("Monthly Messaging Bundle", "300 MB WhatsApp/Facebook ", "40", "10000 SMS", "30 Days", "*2*2*3#"));
        bundles.add(new VoiceBundle("SMS Minutes Bundle", "Djuice customers can subscribe this offer,12 Telenor Minutes.", "11.95", "700 SMS", "7 Days", "*345*105#"));
        bundles.add(new VoiceBundle("SMS Bundle 30", "All Pospaid customers are eligible for this offer.", "30", "250 SMS", "Basic Monthly", "*345*761#"));
        bundles.add(new VoiceBundle("SMS Bundle 60", "All Pospaid customers are eligible for this offer.", "60", "600 SMS", "Monthly", "*345*762#"));
        bundles.add(new VoiceBundle("SMS Bundle 200", "All Pospaid customers are eligible for this offer.", "200", "6000 SMS", "Monthly", "*345*763#"));

        return bundles;
    }

    /**
     * After a loaded ad is shown it is used up, so the next one is requested immediately; if none
     * has loaded, only a load is requested. interstitialAd must already exist from onCreateView.
     */
    public void showAd(){
        if (interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
        else {
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.telfragment_sms, container, false);
        // Throws ClassCastException unless the host is TelMainActivity; this reference is the
        // context for the adapter, the ad and the intent.
        activity = (TelMainActivity) getActivity();

        gridView = (GridView)view.findViewById(R.id.gridView_sms);

        adapter = new ZongVoiceBundleAdapter(activity, R.layout.telsingle_row_sms_adapter, buildSmsBundles());
        gridView.setAdapter(adapter);
        activity.setupGridView(gridView);
        adRequest = new AdRequest.Builder().build();
        // Sets the ad unit id before the first loadAd, which runs in the background so an ad may
        // be ready for the first tap.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the VoiceBundle objects from buildSmsBundles, so the item can
                // be cast back to that type.
                VoiceBundle bundle = (VoiceBundle) parent.getItemAtPosition(position);

                intent = new Intent(activity, TelSmsDetailActivity.class);
                // TelSmsDetailActivity reads these six extras by these key names; a renamed key
                // has to change on both sides.
                intent.putExtra("detail", bundle.getDetail());
                intent.putExtra("validity", bundle.getValidity());
                intent.putExtra("volume", bundle.getVolume());
                intent.putExtra("charges", bundle.getCharges());
                intent.putExtra("code", bundle.getCode());
                intent.putExtra("title", bundle.getTitle());

                // Checked before showAd runs: with an ad loaded, the listener holds the detail
                // screen back until the ad is closed; with none, the screen opens now and showAd
                // only requests an ad.
                if (interstitialAd!=null && interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(intent);
                        }
                    });
                }
                else {
                    startActivity(intent);
                }
                showAd();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a new ad each time the fragment resumes, for example on returning from the
        // detail screen, so the next tap can find one loaded.
        interstitialAd.loadAd(adRequest);
    }
}
