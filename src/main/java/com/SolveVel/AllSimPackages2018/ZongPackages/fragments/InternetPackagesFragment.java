/*
 * Shows a fixed list of internet bundles in a grid and opens a detail screen for the tapped
 * bundle, with an interstitial ad shown before that screen when one is ready. onCreateView builds
 * the list, binds it through the adapter, creates the ad, starts its first load and installs the
 * click handler. A click copies the bundle's fields into the shared detailIntent field. It then
 * either leaves startActivity to the ad's close callback or launches at once, and showInterstitial
 * shows the ad and starts the next load. onResume requests another load each time the fragment
 * comes back.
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
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.activities.ZongMainActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongWhatsAppBundleAdapter;
import com.SolveVel.AllSimPackages2018.bundles.WhatsAppBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class InternetPackagesFragment  extends Fragment {


    GridView gridView;
    ZongWhatsAppBundleAdapter adapter;
    ZongMainActivity activity;
    /**
     * Kept as a field, not a local, because the ad-close callback runs later and reads it then.
     * Each click overwrites it, so the callback launches whatever intent the latest click built.
     */
    Intent detailIntent;

    InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and reused for the first load, for each reload after a show, and
     * for every onResume.
     */
    AdRequest adRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view; container
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.zongfragment_g_internet,container,false);

        // Requires the host to be ZongMainActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (ZongMainActivity) getActivity();

        gridView = view.findViewById(R.id.gridView_internet);
        // Each view creation builds a new list, so grid position n is the n-th entry added in
        // buildPackages: 0 to 14 for its 15 entries.
        adapter = new ZongWhatsAppBundleAdapter(activity, R.layout.zongsinglerow_g_internet_adapter,buildPackages());

        gridView.setAdapter(adapter);

        activity.setupGridView(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        // The ad unit ID has to be set before the first loadAd call below.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));

        interstitialAd.loadAd(adRequest);



        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast holds because every item the adapter was given by buildPackages is a
                // WhatsAppBundle.
                WhatsAppBundle whatsAppBundle = (WhatsAppBundle) parent.getItemAtPosition(position);
                detailIntent = new Intent(activity,TelSmsDetailActivity.class);
                detailIntent.putExtra("detail",whatsAppBundle.getDetail());
                detailIntent.putExtra("validity",whatsAppBundle.getValidity());
                detailIntent.putExtra("volume",whatsAppBundle.getVolume());
                detailIntent.putExtra("charges",whatsAppBundle.getCharges());
                detailIntent.putExtra("code",whatsAppBundle.getCode());
                detailIntent.putExtra("title",whatsAppBundle.getTitle());

                // If no ad is loaded before showInterstitial(), navigation happens
                // immediately.
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    // Set before showInterstitial calls show(), so closing the ad is what opens
                    // the detail screen for this click.
                    interstitialAd.setAdListener(
                            new AdListener()
                            {
                                @Override
                                public void onAdClosed()
                                {
                                    super.onAdClosed();
                                    startActivity(detailIntent);
                                }
                            }
                    );
                }
                else
                {
                    startActivity(detailIntent);
                }
                // A ready ad is shown here and reloading begins after the isLoaded() check above.
                showInterstitial();


            }
        });


        return view;

    }



    /**
     * Returns a new list of 15 hard-coded entries on every call. Insertion order is display order,
     * and the two entries titled "Monthly Mini 150" appear as two separate cells.
     */
    private ArrayList<WhatsAppBundle>buildPackages()
    {
        ArrayList<WhatsAppBundle> gPackages = new ArrayList<WhatsAppBundle>();
        gPackages.add(new WhatsAppBundle("Social Pack","Send SMS: wp daily to 6464","10","100 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Classified Pack","Send SMS: cfd daily to 6464","5","50 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Facebook Daily","This package is only for Facebook","5","50 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Whatsapp Daily","This package is only for Whatsapp","15","300 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Twitter Daily","This package is only for Twitter","2","20 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Daily Basic","Send SMS: db to 6464","15","100 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Daily Data Max","This Package include 500MB 3G/4G internet","35","500 MB","1 Day","*6464#"));
        gPackages.add(new WhatsAppBundle("Weekly Premium","Send SMS: weekly to 6464","70","700 MB","7 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Super Weekly","Night hour package(1a.m-9a.m)","100","2 GB","7 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Mini 150","This Offers 150 MB for a Month","50","100 MB","30 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Mini 150","Send SMS: m150mb to 6464","50","100 MB","30 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Basic 500","Send SMS: m500mb to 6464","150","500 MB","30 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Premium 2GB","Send SMS: m2gb to 6464","300","2 GB","30 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Premium 6GB","Send SMS: m6gb to 6464","600","6 GB+ 1a.m-9a.m free","30 Days","*6464#"));
        gPackages.add(new WhatsAppBundle("Monthly Premium 10GB","Send SMS: m10gb to 6464","1800","10 GB","30 Days","*6464#"));
        return gPackages;
    }

    /**
     * Called from the click handler after the isLoaded check there. Because show() runs before
     * loadAd, the ad displayed is the one that was ready at the time of the click.
     */
    public void showInterstitial() {
        // Show the ad if it's ready, then request the next one in any case.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
        else
        {
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onResume() {


        super.onResume();
        // onCreateView runs before onResume, so interstitialAd is already created when this reload
        // is requested.
        interstitialAd.loadAd(adRequest);
    }
}
