/*
 * Lists fixed call offers in a grid and opens an offer detail screen for the chosen item, putting
 * an interstitial ad in front of that navigation when one has loaded. onCreateView builds the
 * offers, binds them to the grid, creates and loads the ad, and registers the click handler. The
 * handler fills the shared detailIntent field, then either waits for the ad's close callback to
 * start the activity or starts it at once. showInterstitial displays a ready ad and always
 * requests a new one. onResume reloads the ad each time the fragment returns to the foreground.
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
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongMmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.TelenorPackages.activities.TelOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.bundles.MmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class OffersFragment extends Fragment {

    GridView gridView;
    ZongMmsBundleAdapter adapter;
    ZongMainActivity activity;
    /**
     * A field so the close callback can read it after onItemClick has returned. A later click
     * replaces it, and the callback then starts the newer intent.
     */
    Intent detailIntent;

    InterstitialAd interstitialAd;
    /**
     * One request object, built in onCreateView, is shared by every loadAd call in this class.
     */
    AdRequest adRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it; the fragment manager adds it to container
        // itself.
        View view = inflater.inflate(R.layout.zongfragment_offers,container,false);

        // The host must be ZongMainActivity, or this cast throws ClassCastException.
        this.activity = (ZongMainActivity) getActivity();

        gridView = view.findViewById(R.id.gridView_offers);
        // The list comes from buildPackages, whose 11 entries map to grid positions 0 to 10 in the
        // order they are added.
        adapter = new ZongMmsBundleAdapter(activity, R.layout.zongsingle_row_offer_adapter,buildPackages());

        gridView.setAdapter(adapter);

        activity.setupGridView(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        // The unit ID must be in place before loadAd is first called.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));

        interstitialAd.loadAd(adRequest);



        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Safe to cast because buildPackages supplies only MmsBundle items to the adapter.
                MmsBundle mmsBundle = (MmsBundle) parent.getItemAtPosition(position);
                // Unlike the other grids in this package, this one opens TelOfferDetailActivity,
                // with the same six extra keys.
                detailIntent = new Intent(activity,TelOfferDetailActivity.class);
                detailIntent.putExtra("detail",mmsBundle.getDetail());
                detailIntent.putExtra("validity",mmsBundle.getValidity());
                detailIntent.putExtra("volume",mmsBundle.getVolume());
                detailIntent.putExtra("charges",mmsBundle.getCharges());
                detailIntent.putExtra("code",mmsBundle.getCode());
                detailIntent.putExtra("title",mmsBundle.getTitle());

                // If isLoaded() is false before showInterstitial(), the detail screen opens
                // straight away.
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    // Registered before show() runs in showInterstitial, so closing the ad is what
                    // starts the detail activity.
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
                // Shows a ready ad and immediately starts a new load, after the check above.
                showInterstitial();



            }
        });


        return view;

    }



    /**
     * Builds a fresh list of 11 hard-coded offers on each call; insertion order is the order shown
     * in the grid.
     */
    private ArrayList<MmsBundle>buildPackages()
    {
        ArrayList<MmsBundle> offersPackages = new ArrayList<MmsBundle>();
        offersPackages.add(new MmsBundle("International Raabta Ticket","Afghanistan,Iran,Iraq in Rs.2.49/15 Sec and Saudia Arabia,Oman,QatarYemen,Bahrain,QatarSri Lanka,UAE 2.22/15 Sec.","2.22","2.22+tax/15 Sec.","1 Day","*747#"));
        offersPackages.add(new MmsBundle("Saudia Arabia Per Min Offer","Call KSA in just Rs.5/min","25","Rs.5+tax/min","30 Days","*3626#"));
        offersPackages.add(new MmsBundle("Saudia Arabia Bundle 1","Get 15 Min in Rs.100 for 7 days","100","15 Minutes","7 Days","*6966#"));
        offersPackages.add(new MmsBundle("Saudia Arabia Bundle 2","Get 30 Min in Rs.200 for 15 days","200","30 Minutes","15 Days","*6966#"));
        offersPackages.add(new MmsBundle("Saudia Arabia Bundle 3","Get 75 Min in Rs.500 for 1 Month","500","75 Minutes","30 Days","*6966#"));
        offersPackages.add(new MmsBundle("Saudia Arabia Bundle 4","Get 150 Min in Rs.1000 for 1 Month","1000","150 Minutes","30 Days","*6966#"));
        offersPackages.add(new MmsBundle("Batooni Flight Daily","Landline only:UK,Italy,Germany,Spain,France,Australia,Greece,Netherlands,Sweden,Denmark,Norway,Malaysia","10","12 Minutes","1 Day","*138#"));
        offersPackages.add(new MmsBundle("Batooni Flight Weekely","Landline only:UK,Italy,Germany,Spain,France,Australia,Greece,Netherlands,Sweden,Denmark,Norway,Malaysia","50","60 Minutes","7 Days","*138#"));
        offersPackages.add(new MmsBundle("Batooni Flight 15 Days","Landline only:UK,Italy,Germany,Spain,France,Australia,Greece,Netherlands,Sweden,Denmark,Norway,Malaysia","100","120 Minutes","15 Days","*138#"));
        offersPackages.add(new MmsBundle("Batooni Flight Monthly 1","Landline only:UK,Italy,Germany,Spain,France,Australia,Greece,Netherlands,Sweden,Denmark,Norway,Malaysia","500","600 Minutes","30 Days","*138#"));
        offersPackages.add(new MmsBundle("Batooni Flight Monthly 2","Landline only:UK,Italy,Germany,Spain,France,Australia,Greece,Netherlands,Sweden,Denmark,Norway,Malaysia","1000","1200 Minutes","30 Days","*138#"));
        return offersPackages;
    }

    /**
     * Runs after the click handler's isLoaded check, so show() displays the same ad that check
     * saw, and the next load starts right after.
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
        // interstitialAd already exists here because onCreateView precedes onResume in the
        // fragment lifecycle.
        interstitialAd.loadAd(adRequest);
    }
}
