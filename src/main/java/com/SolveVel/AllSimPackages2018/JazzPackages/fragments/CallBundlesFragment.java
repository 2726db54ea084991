/*
 * Lists call bundles in a grid and opens JazzSmsDetailActivity for the one tapped, sometimes after
 * an interstitial ad. onCreateView builds the list, sets the adapter, hands the grid to the host
 * activity and starts loading an interstitial. A tap copies the bundle's fields into detailIntent.
 * If an ad is ready, opening the detail screen is deferred until the ad closes; otherwise the
 * screen opens at once. showInterstitial and onResume keep requesting the next ad with the shared
 * adRequest.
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

import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzMainActivity;
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongSmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.bundles.SmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CallBundlesFragment extends Fragment {

    /**
     * Built once in onCreateView and reused for every later interstitial load.
     */
    AdRequest adRequest;
    GridView gridView;
    ZongSmsBundleAdapter adapter;
    JazzMainActivity mainActivity;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.jazz_fragment_call, container, false);

        // The cast requires the fragment to be hosted by JazzMainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (JazzMainActivity) getActivity();

        gridView = (GridView) view.findViewById(R.id.gridView_call);
        adapter = new ZongSmsBundleAdapter(mainActivity, R.layout.jazz_single_row_call_adapter, buildBundleList());


        gridView.setAdapter(adapter);
        mainActivity.setupGridView(gridView);
        adRequest = new AdRequest.Builder().build();
        // Loading starts as soon as the view is created, so an ad may already be ready by the
        // first tap.
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each grid item is an SmsBundle, since buildBundleList supplies only that type.
                SmsBundle smsBundle= (SmsBundle) parent.getItemAtPosition(position);

                // Kept in a field rather than a local variable so the AdListener, which runs later
                // when the ad closes, starts this same intent.
                detailIntent=new Intent(mainActivity,JazzSmsDetailActivity.class);
                detailIntent.putExtra("detail",smsBundle.getDetail());
                detailIntent.putExtra("validity",smsBundle.getValidity());
                detailIntent.putExtra("volume",smsBundle.getVolume());
                detailIntent.putExtra("charges",smsBundle.getCharges());
                detailIntent.putExtra("code",smsBundle.getCode());
                detailIntent.putExtra("title",smsBundle.getTitle());

                // The listener must be attached before showInterstitial calls show, or closing the
                // ad would not open the detail screen. If no ad is loaded, the screen opens
                // immediately instead.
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
                // Runs on every tap. When no ad was ready it only requests one, so a later tap may
                // show an ad.
                showInterstitial();



            }
        });

        return view;
    }

    Intent detailIntent;
    /**
     * After showing an ad it immediately requests the next one, so the ad displayed now is not the
     * one reused later.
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
     * onResume follows onCreateView in the fragment lifecycle, so interstitialAd is already set
     * here. The reload also runs on returning from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Returns a new list each call; the grid shows exactly these twelve entries.
     */
    private ArrayList<SmsBundle> buildBundleList() {
        ArrayList<SmsBundle> smsBundles=new ArrayList<>();
        smsBundles.add(new SmsBundle("Student Bundle","Call Setup fee of R.0.12 will be charged on the first + for each call","3.6","Unlimited Minutes","All Day except 6PM to 9Pm","*3000#"));
        smsBundles.add(new SmsBundle("Day Bundle(12am-7pm)","Call Setup fee of R.0.12 will be charged on the first + for each call","10","On-net Unlimited Minutes +200 Mb + 150 SMS","1 Day (12am-7pm)","*340#"));
        smsBundles.add(new SmsBundle("Super Bundle","Call Setup fee of R.0.12 will be charged on the first + for each call","13","250 Jazz & Warid Minutes","1 Day","*212#"));
        smsBundles.add(new SmsBundle("Har 30 Second ","This offer does not apply on FNF numbers","6","Rs. 0.78/30Sec","30 Days","*750#"));
        smsBundles.add(new SmsBundle("12 Ghantay Bundle (12am-12pm)","Call Setup fee of R.0.12 will be charged on the first + for each call","6","250 minutes","12am-12pm","*281#"));
        smsBundles.add(new SmsBundle("Lambi Baat offer","Call Setup fee of R.0.12 will be charged on the first + for each call","0","On-net free after 3 minutes",
                "Lifetime","*326#"));
        smsBundles.add(new SmsBundle("Har Din Bundle","Call Setup fee of R.0.12 will be charged on the first + for each call","21.51","On-net 500 Minutes + 50 MB",
                "1 Day","*114*4#"));
        smsBundles.add(new SmsBundle("3 Day Bundle","Call Setup fee of R.0.12 will be charged on the first + for each call","36","On-net 500 Minutes",
                "48 hours","*211#"));
        smsBundles.add(new SmsBundle("Haftawar Offer","Call Setup fee of R.0.12 will be charged on the first + for each call","75","700 Jazz & Warid Minutes +70MB+700SMS",
                "7 Days","*407#"));

        smsBundles.add(new SmsBundle("Monthly Hybrid Bunble","Call Setup fee of R.0.12 will be charged on the first + for each call","359","6000 Jazz & Warid Minutes(daily 200 minutes) +600MB",
                "30 Days","*430#"));

        smsBundles.add(new SmsBundle("Weekly All Network Offer","All the free minutes will be posted at the time of subscription and will expire at 23:59 hours of the 7th calander day.","120","On-net:700 Mins_ Off-net:50 Min+200 MB_700SMS",
                "7 Days","*700#"));

        smsBundles.add(new SmsBundle("Monthly All Network Offer","All the free minutes will be posted at the time of subscription and will expire at 23:59 hours of the 30th calander day.","380","On-net:1200 Mins_ Off-net:100 Mins + 1 GB + 1200 SMS",
                "30 Days","*7000#"));
        return smsBundles;
    }
}
