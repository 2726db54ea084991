/*
 * Lists a fixed set of call offers in a grid and opens the detail screen for the tapped one,
 * placing a full-screen interstitial ad in front of it. onCreateView builds the list, wires the
 * adapter, creates and preloads the interstitial, and installs the click listener. onResume
 * requests another ad each time the fragment resumes. On a tap, the intent is kept in a field so
 * the ad's close callback can start it later; showInterstitial then shows the ad if one is ready
 * and requests the next one.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongSmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelMainActivity;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelSmsDetailActivity;
import com.SolveVel.AllSimPackages2018.bundles.SmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CallOffersFragment extends Fragment {

    ZongSmsBundleAdapter adapter;
    TelMainActivity mainActivity;
    GridView gridView;
    /**
     * Shared by the click handler and the ad's close callback. Each tap overwrites it, so the
     * callback starts the intent from the latest tap.
     */
    Intent intent;
    /**
     * Created in onCreateView, which runs before onResume, so it is non-null when onResume or a
     * click uses it.
     */
    InterstitialAd interstitial;
    /**
     * A single request is built in onCreateView and reused for every load.
     */
    AdRequest adRequest;


    public CallOffersFragment() {
    }

    /**
     * Builds a new list on each call, so each onCreateView gets fresh objects. The prices carry no
     * currency text because the detail screen wraps the charges extra as "Rs." plus the value plus
     * "/-".
     */
    private ArrayList<SmsBundle> buildOffers() {
        ArrayList<SmsBundle> callListOffers = new ArrayList<>();
        callListOffers.add(new SmsBundle("Talkshawk Good Time Offer", "All TalkShawk " + "customers " +
                "are can subscribe this offer ", "5.50", "2 hours free calls", "Daily", "*345*20#"));
        callListOffers.add(new SmsBundle("Talkshawk Full Day Offer", "TalkShawk " + "customers " +
                "are can subscribe this offer ", "13", "Unlimited Telenor Calls,60MB", "1 Day", "*5*250#"));
        callListOffers.add(new SmsBundle("Saat Se Saat Offer", "TalkShawk " + "customers " +
                "can subscribe this offer ", "10", "Unlimited on-net 12AM-7PM", "1 Day", "*5*727#"));
        callListOffers.add(new SmsBundle("Talkshawk Superhit Offer", "TalkShawk " + "customers " +
                "can subscribe this offer ", "15", "Free Calls except 7pm-10pm", "1 Day", "*345*011#"));
        callListOffers.add(new SmsBundle("Haftawaar Chappar Phaar Offer", "TalkShawk " +
                "customers " + "are can subscribe this offer ", "50", "1200 Onnet Mins,70 MB", "7 Days", "*5*700#"));
        callListOffers.add(new SmsBundle("3 Day Din Bhar Offer", "All TalkShawk " +
                "customers can subscribe this offer ", "24.50", "6 AM to 6 PM free calls", "3 Days", "*345*626#"));
        callListOffers.add(new SmsBundle("Talkshawk 2 Paisa Weekly Offer", "All TalkShawk " +
                "customer can subscribe this offer", "4.78", "2paisa/sec for all network", "7 Days", "*345*227#"));
        callListOffers.add(new SmsBundle("3 Day Super hit", "All TalkShawk " +
                "customer can subscribe this offer", "34", "Free calls except 7pm-10pm", "3 Days", "*345*299#"));
        callListOffers.add(new SmsBundle("Talkshawk 2 Paisa Daily", "All TalkShawk " +
                "customer can subscribe this offer", "1.20", "Rs. 0.02/Sec (incl. Tax)", "1 Day", "*020#"));
        callListOffers.add(new SmsBundle("24 hr Poora Pakistan Offer", "All TalkShawk " +
                "customer can subscribe this offer", "16.73", "75 Minutes", "1 Day", "*345*24#"));
        callListOffers.add(new SmsBundle("Haftawar Sahulat Offer", "All TalkShawk " +
                "customer can subscribe this offer", "95", "Offnet: 70 Min,Onnet:1000 Min," +
                "SMS:700,100MB internet along with 350MB Social Pack", "7 Days", "*5*7#"));
        callListOffers.add(new SmsBundle("3 Din Sahulat Offer", "All TalkShawk " +
                "customer can subscribe this offer", "40", "25 Offnet Minutes,250 Minutes,SMS:250," +
                "50MB Internet along with 100MB for WhatsApp, Twitter & Facebook", "3 Days", "*5*3#"));
        callListOffers.add(new SmsBundle("Daily Hybrid Bundle", "All Djuice " +
                "customer can subscribe this offer", "10", "50 Telenor Minutes,10 MB", "1 Day", "*345*700#"));
        callListOffers.add(new SmsBundle("3 Day Onnet Offer", "250 Telenor Minutes," +
                "SMS:500 SMS,15 MB (3G)", "25", "50 Telenor Minutes,10 MB", "3 Days", "*730#"));
        callListOffers.add(new SmsBundle("Prime Time Offer", "250 Telenor Minutes," +
                "SMS:500 SMS,15 MB (3G)", "5", "Free Onnet FNF Calls 9PM - 9AM", "1 Day", "*345*929#"));
        callListOffers.add(new SmsBundle("djuice Team Offer", "250 Telenor Minutes," +
                "SMS:500 SMS,15 MB (3G)", "6", "Free djuice and FNF calls,Free Facebook," +
                " WhatsApp, Twitter, line, Instagram", "1 Day", "*345*11#"));

        callListOffers.add(new SmsBundle("On Net Bundle 250","All Postpaid customres are eligible" +
                " for this offer","250","800 On-Net Minutes","Daily","*345*832#"));

        callListOffers.add(new SmsBundle("On Net Bundle 100","All Postpaid customres are eligible" +
                " for this offer","100","200 On-Net Minutes","Daily","*345*831#"));

        callListOffers.add(new SmsBundle("Any Network Voice Bundle 50","All Postpaid customres are" +
                " eligible for this offer","50","40 Minutes","N/A","*345*821#"));

        callListOffers.add(new SmsBundle("Any Network Voice Bundle 250","All Postpaid customres are" +
                " eligible for this offer","250","200 Minutes","30 Days","*345*822#"));

        callListOffers.add(new SmsBundle("Any Network Voice Bundle 550","All Postpaid customres are" +
                " eligible for this offer","550","550 Minutes","Daily","*345*823#"));

        callListOffers.add(new SmsBundle("On Net Bundle 550","All Postpaid customres are eligible" +
                " for this offer","550","2500 Onnet Minutes","Monthly","*345*833#"));

        return callListOffers;
    }

    /**
     * Every call requests a new ad, in both branches. When an ad is ready it is shown first, and
     * the request that follows prepares one for the next tap.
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
        View view = inflater.inflate(R.layout.telfragment_call, container, false);

        // getActivity() is cast here, so this fragment must be hosted by TelMainActivity or a
        // ClassCastException follows.
        mainActivity = (TelMainActivity) getActivity();

        gridView = (GridView) view.findViewById(R.id.gridView_call);

        // The click handler casts each item back to SmsBundle, so the adapter must be given
        // SmsBundle objects.
        adapter = new ZongSmsBundleAdapter(mainActivity, R.layout.telsingle_row_call_adapter,
                buildOffers());
        gridView.setAdapter(adapter);
        mainActivity.setupGridView(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(mainActivity);
        // The unit id comes from a string resource. The internet offers screen uses the same
        // resource.
        interstitial.setAdUnitId(getString(R.string.interstitial_home));
        interstitial.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SmsBundle bundle = (SmsBundle) adapterView.getItemAtPosition(i);

                // Opens TelSmsDetailActivity with the six keys it reads, so these key strings must
                // stay in step with that activity.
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
                    // Setting a listener replaces any earlier one. The intent field is read when
                    // the ad closes, not when the listener is set, so the detail screen matches
                    // the most recent tap.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(intent);
                        }
                    });
                } else {
                    // With no ad ready, no close event will arrive, so starting the activity
                    // directly keeps the tap from being lost.
                    startActivity(intent);
                }
                // Runs after the branch above. In the loaded case it shows the very ad whose close
                // starts the detail screen.
                showInterstitial();
            }
        });




        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one just after onCreateView's own load and
        // each return from the detail screen.
        interstitial.loadAd(adRequest);
    }


}
