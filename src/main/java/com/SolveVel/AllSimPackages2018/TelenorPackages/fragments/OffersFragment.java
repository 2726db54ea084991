/*
 * Shows a fixed list of Telenor offers in a grid and opens a detail screen for the tapped offer,
 * putting an interstitial ad in front of it when one is ready. onCreateView builds the list, binds
 * it through the adapter, creates the ad and starts its first load. The click listener packs the
 * chosen offer's fields into the shared intent field, then either starts the detail activity at
 * once or leaves that to the ad's close callback. showAd and onResume keep requesting fresh ads so
 * a later tap can find one loaded.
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
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongMmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.bundles.MmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class OffersFragment extends Fragment {
    GridView gridView;
    TelMainActivity activity;
    ZongMmsBundleAdapter adapter;
    /**
     * A field rather than a local so the ad-close callback, which runs later, can reach it; each
     * tap replaces it, so the callback starts whatever intent the latest tap built.
     */
    Intent intent;

//    ad
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and reused for every reload of the interstitial.
     */
    AdRequest adRequest;

    public OffersFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the hard-coded catalogue anew on each call; every entry passes six strings in the
     * order the MmsBundle constructor expects, and the grid shows them in insertion order.
     */
    private ArrayList<MmsBundle> buildOffers() {
        ArrayList<MmsBundle> offers = new ArrayList<>();
        offers.add(new MmsBundle("Afghanistan Offer", "All,TalkShawk & Postpaid customers are eligible for this offer. Dial 111 before the number. i.e. 1110093xxxxxx. ", "0", "Rs.3.99+Tax/20 Sec", " Unlimited", "N/A"));
        offers.add(new MmsBundle("USA, Canada and UK Offer", "All,TalkShawk & Postpaid customers are eligible for this offer. Dial 999 before the number. i.e. 9990017xxxxxx. ", "0", "Rs. 4.99+Tax/15 Min", "24 Hours", "N/A"));
        offers.add(new MmsBundle("UAE Offer", "All,TalkShawk & Postpaid customers are eligible for this offer. Dial 111 before the number. i.e. 1110097xxxxxx. ", "0", "3.50+Tax/20 Sec", "24 Hours", "N/A"));
        offers.add(new MmsBundle("International Discount Offer-KSA", "All,TalkShawk & Postpaid customers are eligible for this offer. Dial 111 before the number", "2.50+Tax/20Sec", "10 Telenor minutes on every call", "Unlimited", "*345*6##"));
        offers.add(new MmsBundle("IDD Daily Voice Bundle", "Subscribe to the International bundle and get free minutes to call to 24 countries including Malaysia, China, Italy (L), Spain, Greece. ", "12", "10 International Minutes", "1 Day", "*345*7#"));
        offers.add(new MmsBundle("IDD Weekly Voice Bundle", "Subscribe to the International bundle and get free minutes to call to 24 countries including Malaysia, China, Italy (L), Spain, Greece.", "85", "70 International Minutes", "7 Days", "*345*8#"));
        offers.add(new MmsBundle("IDD Monthly Voice Bundle", "Subscribe to the International bundle and get free minutes to call to 24 countries including Malaysia, China, Italy (L), Spain, Greece.", "350", "300 International Minutes", "30 Days", "*345*9#"));
        offers.add(new MmsBundle("Talkshawk SIM Lagao Offer", "All Talkshawk & Dujuice customer sare can subscribe this offer.", "0", "Min:1500 Onnet, SMS:1500,1500MB", "30 Days", "*2222#"));
        offers.add(new MmsBundle("5544 Offer", "All Talkshawk and djuice subscribers are eligible for this offer.", "7", "Complete usage solution for one day as per your requirement.", "1 Day", "Dial:5544"));
        offers.add(new MmsBundle("Telenor EasyCard", "All Talkshawk customers are eligible for this offer", "350", "Min offnet:50, Min Onnet:500,SMS:500,500MB", "30 Days", "*555*xxxxxxxxxxxx#"));

        return offers;
    }

    /**
     * An interstitial can be shown only once, so after showing it a new one is requested right
     * away; when none has loaded yet it just asks for one. Needs onCreateView to have created
     * interstitialAd first.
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
        View view = inflater.inflate(R.layout.telfragment_offers, container, false);
        // The host must be TelMainActivity or this cast throws ClassCastException; the same
        // reference serves as context for the adapter, the ad and the intent.
        activity = (TelMainActivity) getActivity();

        gridView = (GridView)view.findViewById(R.id.gridView_offers);

        adapter = new ZongMmsBundleAdapter(activity, R.layout.telsingle_row_offer_adapter, buildOffers());
        gridView.setAdapter(adapter);
        activity.setupGridView(gridView);
        adRequest = new AdRequest.Builder().build();
        // The ad unit id is set before the first loadAd, which loads in the background so an ad
        // may be ready by the first tap.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it is one of the MmsBundle objects from
                // buildOffers.
                MmsBundle offer = (MmsBundle) parent.getItemAtPosition(position);

                intent = new Intent(activity, TelOfferDetailActivity.class);
                // The detail activity reads these six extras by these key names, so renaming a key
                // here needs the same change there.
                intent.putExtra("detail", offer.getDetail());
                intent.putExtra("validity", offer.getValidity());
                intent.putExtra("volume", offer.getVolume());
                intent.putExtra("charges", offer.getCharges());
                intent.putExtra("code", offer.getCode());
                intent.putExtra("title", offer.getTitle());

                // This check must run before showAd: with an ad loaded, the listener holds the
                // detail screen back until the user closes the ad; otherwise the screen opens now
                // and showAd only requests a new ad.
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
        // Requests a new ad whenever the fragment comes back to the foreground, such as after the
        // detail activity closes, so the next tap can find one ready.
        interstitialAd.loadAd(adRequest);
    }
}
