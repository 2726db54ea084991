/*
 * Shows a fixed list of Ufone call offers in a grid and opens a detail screen for the tapped
 * offer, placing an interstitial ad in front of it when one is ready. onCreateView inflates the
 * layout, fills the grid from buildCallOffers through ZongSmsBundleAdapter, passes the grid to the
 * host activity and starts loading the first ad. A tap copies six getter values of the item into
 * an Intent kept in a field. If an ad is loaded, the detail screen starts only from the ad's close
 * callback; otherwise it starts at once, and reloadInterstitial then shows the ad and requests the
 * next one.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongSmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.UfonePackages.activities.UfonMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.bundles.SmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CallOffersFragment extends Fragment {

    /**
     * Set by the cast in onCreateView and used as the Context for the adapter, the ad and every
     * Intent.
     */
    UfonMainActivity activity;
    GridView gridView;
    ZongSmsBundleAdapter adapter;

    /**
     * Holds the Intent from the most recent tap; the AdListener reads this field when the ad
     * closes rather than keeping its own copy.
     */
    Intent intent;


    /**
     * Built once per view creation and reused for every loadAd call, including the ones from
     * onResume and reloadInterstitial.
     */
    AdRequest adRequest;
    /**
     * One ad object per created view; each tap that finds it loaded replaces its listener with a
     * new one.
     */
    InterstitialAd interstitialAd;


    /**
     * Returns a new list on each call, with 17 entries in the order the grid shows them; every
     * argument is a plain String, so values such as "0.85" are never parsed.
     */
    private ArrayList<SmsBundle> buildCallOffers() {
        ArrayList<SmsBundle> callSmsArrayList = new ArrayList<>();
        SmsBundle callSmsBundle;

        callSmsBundle = new SmsBundle("UWon","Additional charges of 15 paisa per call will be charged."+
                "Ucircle is not available with this offer",
                "2","Rs.2/min on all network",
                "Unlimited","*444*1#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("24 Ghanty Offer","Additional charges of 15 paisa"
                +"per call will be charged.",
                "11.99","Unlimited on-net minutes.",
                "24 Hours","*2424#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Super Sasta Package","Additional charges of 15 paisa per call will be charged.",
                "0.85","Rs.0.85+tax/30 sec",
                "24 Hours","*5678#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Din Bhar Offer","Additional charges of 15 paisa per call will be charged.",
                "7","Unlimited calls to all Ufone, PTCL and Vfone numbers from 9am-5pm",
                "24 Hours","*445#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Super 5 Offer","Additional charges of 15 paisa per call will be charged.",
                "5","Unlimited calls to Ufone, PTCL, Vfone+Unlimited SMS" + "(valid from 5am-5pm)",
                "24 Hours","*5252#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Daily Pakistan Offer","Additional charges of 15 paisa per call will be charged.",
                "18","Unlimited on-net minutes+Unlimited MBs",
                "24 Hours","*888#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Power Pack (Asli Chapphar Phar Offer)","Additional charges of 15 paisa per call will be charged.",
                "80","100 on-net mins+100 SMS+1000 MBs",
                "7 Days","*5050#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Weekly Pakistan Offer","Additional charges of 15 paisa per call will be charged.",
                "100","Unlimited on-net minutes+100 MBs",
                "7 Days","*8888#");
        callSmsArrayList.add(callSmsBundle);


        // Here and in the next entry the last argument is a sentence rather than a string of the
        // form *digits#; the list stores it like any other.
        callSmsBundle = new SmsBundle("Super Card","Additional charges of 15 paisa per call will be charged.",
                "499","1000-net minutes+1000 SMS+150 off-net min+1000 MB",
                "30 Days","Load Ufone Super Card");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Super Card Plus","Additional charges of 15 paisa per call will be charged.",
                "599","1200-net minutes+1200 SMS+200 off-net min+1200 MB",
                "30 Days","Load Ufone Super Card");
        callSmsArrayList.add(callSmsBundle);


        // This entry has the same first argument as the earlier Din Bhar entry but a different
        // price and last argument; nothing removes duplicates, so the grid shows both.
        callSmsBundle = new SmsBundle("Din Bhar Offer","Additional charges of 15 paisa per call will be charged.",
                "150","Unlimited calls to all Ufone, PTCL and Vfone numbers from 9am-5pm",
                "Daily","*4455#");
        callSmsArrayList.add(callSmsBundle);

        // The last argument matches the Weekly Pakistan entry; the two entries still appear as
        // separate items.
        callSmsBundle = new SmsBundle("Monthly Pakistan Offer","Additional charges of 15 paisa per call will be charged.",
                "418","Unlimited calls to all Ufone, PTCL and Vfone numbers+ 400 MBs",
                "30 Days","*8888#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("3 pe 3","Additional charges of 15 paisa per call will be charged.",
                "5","Unlimited calls for 3 hours to all ufone,"+
                " PTCL, vfone numbers(except 5pm-9pm)",
                "3 Hours from Subscription","*343#");
        callSmsArrayList.add(callSmsBundle);
        callSmsBundle = new SmsBundle("Postpay Super Load","Additional charges of 15 paisa per call will be charged.",
                "999","2000 on-net min+2000 SMS+2000 MBs+"
                +"300 off-net mins",
                "3 Hours from Subscription","*6699#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Uth Student Offer","Additional charges of 15 paisa per call will be charged."
                +"Ucircle is not available with this offer",
                "3","Ufone to Ufone Rs.0.75/Hour",
                "24 Hours","*202#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("30 Paisa Offer","Additional charges of 15 paisa per call will be charged."
                +"Ucircle is not available with this offer","0",
                "30 Paisa/30 Sec","Unlimited","*3030#");
        callSmsArrayList.add(callSmsBundle);

        callSmsBundle = new SmsBundle("Super Call Offer","Additional charges of 15 paisa per call will be charged."
                +"Ucircle is not available with this offer",
                "10","Rs.3.89/hour Ufone to Ufone",
                "24 Hours","*45#");
        callSmsArrayList.add(callSmsBundle);

        return callSmsArrayList;
    }


    /**
     * Both branches request a new ad with the shared adRequest, so a tap never leaves the fragment
     * without a pending load. When an ad is ready it is shown first, and that show fires the
     * listener the click handler has just set.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.ufonfragment_call, container, false);

        // The cast throws ClassCastException under any other host; setupGridView below is only
        // available on this type.
        activity = (UfonMainActivity)getActivity();
        gridView = (GridView) root.findViewById(R.id.gridView_call);

        adapter = new ZongSmsBundleAdapter(activity, R.layout.ufonsingle_row_call_adapter, buildCallOffers());
        gridView.setAdapter(adapter);



        activity.setupGridView(gridView);



        // The request and ad are made here because they need the attached activity; loading now
        // gives an ad time to be ready before the first tap.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        // The same string resource supplies the ad unit id in each fragment shown.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The cast holds because the only list given to the adapter comes from
                // buildCallOffers, which contains only SmsBundle objects.
                SmsBundle item = (SmsBundle) adapterView.getItemAtPosition(i);
                intent = new Intent(activity, TelSmsDetailActivity.class);
                // The six String extras are read by key on the receiving side, so renaming a key
                // here breaks that screen's lookup.
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                intent.putExtra("charges", item.getCharges());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());





                // The reload runs after the check, so the check sees the state from before the
                // click and not the state left by the reload.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Example: an ad is loaded, this listener is set, reloadInterstitial shows the
                    // ad, the user closes it, and onAdClosed starts the Intent, so the detail
                    // screen opens after the ad instead of underneath it.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad is ready, so the detail screen opens now and the reload below only
                    // requests an ad.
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
        // Requests a fresh ad each time the fragment returns to the foreground, reusing the
        // request built in onCreateView, which the fragment lifecycle runs first.
        interstitialAd.loadAd(adRequest);
    }
}
