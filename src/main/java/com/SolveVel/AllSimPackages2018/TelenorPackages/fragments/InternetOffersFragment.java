/*
 * Lists a fixed set of data offers in a grid and opens the shared detail screen for the tapped
 * one, placing an interstitial ad in front of it. onCreateView builds the list, hands it to the
 * adapter, creates and preloads the interstitial, and installs the click listener. The tap stores
 * its intent in a field. The detail screen is then started either at once or from the ad's close
 * callback, depending on whether an ad had loaded. onResume asks for a fresh ad each time the
 * fragment comes back.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongWhatsAppBundleAdapter;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.bundles.WhatsAppBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class InternetOffersFragment extends Fragment {

    ZongWhatsAppBundleAdapter adapter;
    TelMainActivity mainActivity;
    GridView gridView;
    /**
     * Written on each tap and read later by the close callback, so a callback always starts the
     * most recently built intent.
     */
    Intent intent;
    /**
     * Built in onCreateView, which precedes onResume in the fragment lifecycle, so onResume finds
     * it set.
     */
    InterstitialAd interstitial;
    /**
     * Created once and reused for each load call.
     */
    AdRequest adRequest;

    public InternetOffersFragment() {
    }

    /**
     * Returns a new list each call. Charges values such as "100+Tax" appear on the detail screen
     * as "Rs.100+Tax/-", and the free trial's "0" appears as "Rs.0/-".
     */
    private ArrayList<WhatsAppBundle> buildOffers() {

        ArrayList<WhatsAppBundle> gridList = new ArrayList<>();
        gridList.add(new WhatsAppBundle("Social Pack", "TalkShawk customer can subscribe " +
                "this offer ", "5", " Up to 100 MB", "Daily", "*5*325#"));
        gridList.add(new WhatsAppBundle("4G Daily Lite Bundle", "All TalkShawk ans Dhuice " +
                "customer can subscribe this offer ", "12", " 50 MB", "Daily", "*345*141#"));
        gridList.add(new WhatsAppBundle("4G Daily Unlimited Internet Bundle", "TalkShawk customer " +
                "can subscribe this offer ", "13", " Volume: 350 MB (1AM - 7PM)", "Daily", "*345*139#"));
        gridList.add(new WhatsAppBundle("4G Daily Bundle", "All TalkShawk and Djuice customer can" +
                " subscribe this offer ", "15", " 75 MB", "Daily", "*345*131#"));
        gridList.add(new WhatsAppBundle("4G 3 Day Bundle", "All TalkShawk and Djuice customer" +
                " can subscribe this offer ", "35", " 200MB + Free 200MB for Facebook", "3 Days", "*345*133#"));
        gridList.add(new WhatsAppBundle("4G Weekly Bundle", "Djuice customer can subscribe this" +
                " offer ", "75", "750 MB", "Weekly", "*345*134#"));
        gridList.add(new WhatsAppBundle("Weekly Plus Bundle", "TalkShawk customer can subscribe " +
                "this offer ", "100", "1200 MB", "7 Days", "*345*164#"));
        gridList.add(new WhatsAppBundle("4G Monthly Starter Bundle", "TalkShawk customer can" +
                " subscribe this offer ", "300", "2250 MB", "Monthly", "*345*935#"));
        gridList.add(new WhatsAppBundle("Monthly Data Offer", "All TalkShawk and Djuice" +
                " customer can subscribe this offer ", "140", " 2 GB + 1 GB Pocket TV", "30 Days", "*301#"));
        gridList.add(new WhatsAppBundle("4G Monthly Bundle", "All TalkShawk and Djuice " +
                "customer can subscribe this offer ", "478", "4 GB", "Monthly", "*345*135#"));
        gridList.add(new WhatsAppBundle("4G Monthly Plus Bundle", "All TalkShawk and Djuice" +
                " customer can subscribe this offer ", "1195", "10,500 MB", "Daily", "*345*136#"));

        gridList.add(new WhatsAppBundle("Internet 100", "All Telenor Postpaid " +
                "customers are eligible for this offer. ", "100+Tax", "150 MB,Rs. 1.024/MB", "Daily","*345*481#"));

        gridList.add(new WhatsAppBundle("Internet 200", "All Telenor Postpaid " +
                "customers are eligible for this offer. ", "200+Tax", "300 MB,Rs. 1.024/MB", "30 Days","*345*482#"));

        gridList.add(new WhatsAppBundle("Internet 350", "All Telenor Postpaid customers are" +
                " eligible for this offer.", "350+Tax", "600 MB,Rs. 1.024/MB", "30 Days","*345*483#"));

        gridList.add(new WhatsAppBundle("Internet 600", "All Telenor Postpaid customers" +
                " are eligible for this offer.", "600+Tax", "4000 MB,Rs. 1.024/MB", "30 Days","*345*484#"));

        gridList.add(new WhatsAppBundle("Internet 1000", "All Telenor Postpaid customers " +
                "are eligible for this offer.", "1000+Tax", "8000 MB,Rs. 1.024/MB",
                "30 Days","*345*485#"));

        gridList.add(new WhatsAppBundle("Postpaid Social Bundle", "All Telenor Postpaid " +
                "customers are eligible for this offer.", "100", "Unlimited Facebook, Whatapp and Twitter",
                "30 Days","*345*486#"));

        // The code "N/A" contains no '*' or '#', so the detail screen passes it to callNumber
        // unchanged.
        gridList.add(new WhatsAppBundle("4G free Trial", "All Talkshawk and Djuice " +
                "customers are eligible for this offer.", "0", "100MB","Daily","N/A"));


        return gridList;
    }

    /**
     * Both branches call loadAd, so each tap issues a new request. When an ad was ready it is
     * shown first, and the request after show() prepares the next one.
     */
    public void showInterstitial() {
        // Show the ad if it is loaded, then request the next one.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            interstitial.loadAd(adRequest);
        } else {
            interstitial.loadAd(adRequest);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.telfragment_g_internet, container, false);

        // The cast requires the hosting activity to be TelMainActivity.
        mainActivity = (TelMainActivity) getActivity();
        gridView = (GridView) view.findViewById(R.id.gridView_internet);
        // Items are cast back to WhatsAppBundle on click, so the adapter must be built from this
        // list type.
        adapter = new ZongWhatsAppBundleAdapter(mainActivity, R.layout.telsinglerow_g_internet_adapter,
                buildOffers());
        gridView.setAdapter(adapter);
        mainActivity.setupGridView(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(mainActivity);
        // Same unit id resource as the call offers screen.
        interstitial.setAdUnitId(getString(R.string.interstitial_home));
        interstitial.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WhatsAppBundle bundle = (WhatsAppBundle) adapterView.getItemAtPosition(i);

                // This screen opens the same TelSmsDetailActivity as the call offers grid, using
                // the same six extra keys.
                intent = new Intent(mainActivity, TelSmsDetailActivity.class);
                intent.putExtra("detail", bundle.getDetail());
                intent.putExtra("validity", bundle.getValidity());
                intent.putExtra("volume", bundle.getVolume());
                intent.putExtra("charges", bundle.getCharges());
                intent.putExtra("code", bundle.getCode());
                intent.putExtra("title", bundle.getTitle());


                // isLoaded() is checked before showInterstitial() runs. When it returns true, the
                // detail screen starts only from the a_2 callback. Otherwise it starts right away.
                if (interstitial != null && interstitial.isLoaded()) {
                    // Replaces any earlier listener on the same ad object. Because the callback
                    // reads the intent field only when the ad closes, it starts the detail screen
                    // for the latest tap.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(intent);
                        }
                    });
                } else {
                    // Without a loaded ad no close callback will fire, so the detail screen starts
                    // immediately.
                    startActivity(intent);
                }
                // Called after the listener is set. In the loaded case this shows the ad whose
                // closing starts the detail screen.
                showInterstitial();
            }
        });



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a new ad on every resume, including returns from the detail screen and the
        // first resume right after onCreateView's load.
        interstitial.loadAd(adRequest);
    }

}
