/*
 * Presents a fixed list of combined call, SMS and data bundles in a grid and opens a detail screen
 * for the tapped bundle, with an interstitial ad shown first when one is ready. onCreateView
 * inflates the layout, builds the 25 bundles, binds them to the grid, creates the ad and starts
 * loading it, then installs the click handler. Each click writes the bundle's fields into the
 * shared detailIntent field. It then either hands the launch to the ad's close callback or
 * launches immediately, after which showInterstitial shows a ready ad and requests the next.
 * onResume requests a fresh ad whenever the fragment resumes.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongSmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.bundles.SmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SmsPackagesFragment extends Fragment {


    GridView gridView;
    ZongSmsBundleAdapter adapter;
    /**
     * A field rather than a local because the ad's onAdClosed reads it after the click handler has
     * finished. A newer click overwrites it, so the callback opens the detail screen for the most
     * recent click.
     */
    Intent detailIntent;
    InterstitialAd interstitialAd;
    /**
     * Built once and reused for the initial load, the reload after each show and every onResume.
     */
    AdRequest adRequest;

    /**
     * Set in onCreateView and used as the Context for the adapter, the ad and every detail intent.
     */
    ZongMainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view; container
        // provides only layout parameters.
        View view = inflater.inflate(R.layout.zongfragment_call,container,false);

        // This fragment must be hosted by ZongMainActivity; with any other host the cast throws
        // ClassCastException.
        this.activity = (ZongMainActivity) getActivity();

        gridView = view.findViewById(R.id.gridView_call);
        // buildPackages returns a new 25-entry list each time the view is created, so grid
        // position n is the n-th entry added there, 0 through 24.
        adapter = new ZongSmsBundleAdapter(activity, R.layout.zongsingle_row_call_adapter,buildPackages());

        gridView.setAdapter(adapter);

        // Called after setAdapter, so the grid already has its adapter when the host activity
        // receives it.
        activity.setupGridView(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        // The ad unit ID must be set before the first loadAd call that follows.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));

        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast to SmsBundle holds because every item passed to the adapter by
                // buildPackages is an SmsBundle.
                SmsBundle callBundle = (SmsBundle) parent.getItemAtPosition(position);
                // The detail screen receives six string-keyed extras. Renaming a key changes which
                // extra name the receiving activity gets.
                detailIntent = new Intent(activity,TelSmsDetailActivity.class);
                detailIntent.putExtra("detail",callBundle.getDetail());
                detailIntent.putExtra("validity",callBundle.getValidity());
                detailIntent.putExtra("volume",callBundle.getVolume());
                detailIntent.putExtra("charges",callBundle.getCharges());
                detailIntent.putExtra("code",callBundle.getCode());
                detailIntent.putExtra("title",callBundle.getTitle());

                // The listener is attached only if isLoaded() reports true before
                // showInterstitial(). Otherwise the detail screen opens immediately.
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    // Registered before showInterstitial calls show(), so when the user closes the
                    // ad the callback starts the detail activity.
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
                    // Reached when no ad has loaded yet, for example on a click right after
                    // creation while the first load is still in progress.
                    startActivity(detailIntent);
                }
                // If an ad is ready, it is shown here and a new load starts at once, after the
                // check above runs.
                showInterstitial();


            }
        });


        return view;

    }


    /**
     * Returns a new list of 25 hard-coded bundles; insertion order is the display order. All
     * values, including charges such as "568.28", are passed as strings, so nothing here parses or
     * compares them as numbers.
     */
    private ArrayList<SmsBundle>buildPackages()
    {
        ArrayList<SmsBundle> packages = new ArrayList<SmsBundle>();
        packages.add(new SmsBundle("Supreme Offer","Recharge Required Rs 750,Send 'unsub 750' to 6464 to unsubscribe Supreme offer.","568.28","Onnet Min,SMS,MBs:3000, Offnet Min:300","30 Days","*3030#"));
        packages.add(new SmsBundle("Combo Pack","With Combo Pack, meet both your data and voice calling.","200","Get 3,000 MB and 50 All-network minutes for 15 days.","15 Days","*15#"));
        packages.add(new SmsBundle("All-in-1 Weekly","Unsub weekly150","113.66","Onnet Min:500+Offnet min:40+SMS,MBs:500","7 Days","*6464#"));
        packages.add(new SmsBundle("All-in-1 Monthly","To facilitate customers, All-in-1 Bundles are auto renewable,Unsub monthly500","378.85","Onnet Min:1500+Offnet min:150+SMS,MBs:1500","30 Days","*6464#"));
        packages.add(new SmsBundle("Shandaar Offer","The offer will not be auto-recursive and will expire at midnight","8","Onnet Min:Unlimited,SMS:500,MBs:50","1 Day","*999#"));
        packages.add(new SmsBundle("Shandaar Haftawaar Offer","The offer will not be auto-recursive and will expire at midnight","75","Onnet Min,SMS:1000,Offnet Min:50 MBs:350","7 Days","*7#"));
        packages.add(new SmsBundle("Shandaar Mahana Offer","This is an auto-recursive offer","473.14","Onnet Min,SMS,MBs:1000,Offnet Min:100","30 Days","*1000#"));
        packages.add(new SmsBundle("Super Student Bundle","Bundle is not auto recursive","5","Onnet Min:Unlimited,MBs:30","2 Hours","*5555#"));
        packages.add(new SmsBundle("Daily Mehran","These offers are available in entire Sindh province except Karachi","12.86","Unlimited Calls, SMS:500,MBS:25","1 day (Till 12:00 night)","*2345#"));
        packages.add(new SmsBundle("Weekly Mehran", "These offers are available in entire Sindh province except Karachi","64.34","Unlimited Calls, SMS:500/day,MBS:200","7 Days","*2345#"));
        packages.add(new SmsBundle("Monthly Mehran","These offers are available in entire Sindh province except Karachi","223.00","Unlimited Calls, SMS:500/day,MBS:1000","30 Days","*2345#"));
        packages.add(new SmsBundle("Zong Unlimited Daily","Daily Offer subs will get 1 MB mobile internet","12","Zong to Zong Unlimited Calls","Midnight same day","*522#"));
        packages.add(new SmsBundle("Zong Unlimited Weekly","Weekly Offer subscriber will get an additional incentive of 150 SMS/day","63","Zong to Zong Unlimited Calls","7 Days","*522#"));
        packages.add(new SmsBundle("Zong Unlimited Monthly","Monthly Offer subscribers will also get 500 SMS/day","225","Zong to Zong Unlimited Calls","30 Days","*522#"));
        packages.add(new SmsBundle("Student Bundle","The offer will not auto-recursive.","3","Onnet Min:120","Next 2 hours","*3000#"));
        packages.add(new SmsBundle("Hello","The offer will be auto-recursive.","8","Onnet Min,SMS:100, 50 MBs Facebook","Midnight same day","*2200*1#"));
        packages.add(new SmsBundle("Flutter","The offer will be auto-recursive.","8","Onnet Min:90,SMS:100, 1 MB","Midnight same day","*369#"));
        packages.add(new SmsBundle("Full Gup","The offer will be auto-recursive.","5","Onnet Min:75,SMS:100, 30 MB Whatsapp","Midnight same day","118*1#"));
        packages.add(new SmsBundle("Sixer Plus","The offer will be auto-recursive.","8","Onnet Min:Unlimited,SMS:500, 1 MB","Midnight same day","*666#"));
        packages.add(new SmsBundle("Non Stop Offer","The offer will be auto-recursive.","10","Onnet Min:Unlimited","Midnight same day","*777#"));
        packages.add(new SmsBundle("Perfect package","The offer will be auto-recursive.","12","Onnet Min:Unlimited, SMS:500,MBs:40","Midnight same day","*118*2#"));
        // The last four entries carry the code "N/A" rather than a dial string, and they pass
        // through to the detail intent unchanged like every other field.
        packages.add(new SmsBundle("Z300","Minimum Security Deposit Rs.1000","300","Onnet Min,SMS:500,Offnet Min:100, MBs:1000","Monthly","N/A"));
        packages.add(new SmsBundle("Z500","Minimum Security Deposit Rs.1000","500","Onnet Min:1500,Offnet Min:250, MBs:2000,SMS:1000","Monthly","N/A"));
        packages.add(new SmsBundle("Z900","Minimum Security Deposit Rs.2000","900","Onnet Min:Unlimited,Offnet Min:500, MBs:4000,SMS:2000","Monthly","N/A"));
        packages.add(new SmsBundle("Z1500","Minimum Security Deposit Rs.3000","1500","Onnet Min:Unlimited,Offnet Min:800, MBs:8000,SMS:4000","Monthly","N/A"));


        return packages;
    }

    /**
     * Called only from the click handler after its isLoaded check. Because show() comes before
     * loadAd, the ad displayed is the one that check found ready.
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
        // onCreateView always runs before onResume, so interstitialAd is already assigned when
        // this reload is requested.
        interstitialAd.loadAd(adRequest);
    }

}
