/*
 * Shows the offers as a grid and opens JazzOfferDetailActivity for the tapped offer, putting an
 * interstitial ad in front when one is loaded. The view setup builds the list, sets the adapter,
 * registers the grid with the host activity and loads the first ad. On a tap, the offer's fields
 * go into the shared detailIntent. The detail screen starts either at once or from onAdClosed, and
 * showInterstitial then shows the ad or requests a new one.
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
import com.SolveVel.AllSimPackages2018.JazzPackages.activities.JazzOfferDetailActivity;
import com.SolveVel.AllSimPackages2018.ZongPackages.adapters.ZongMmsBundleAdapter;
import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.bundles.MmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class OffersFragment extends Fragment {

    /**
     * Created once per view and reused for every reload made by showInterstitial and onResume.
     */
    AdRequest adRequest;
    GridView gridView;
    ZongMmsBundleAdapter adapter;
    JazzMainActivity mainActivity;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.jazz_fragment_offers, container, false);

        // The host must be a JazzMainActivity, or this cast throws.
        mainActivity = (JazzMainActivity) getActivity();

        gridView = (GridView) view.findViewById(R.id.gridView_offers);
        adapter = new ZongMmsBundleAdapter(mainActivity, R.layout.jazz_single_row_offer_adapter, buildBundleList());


        gridView.setAdapter(adapter);
        mainActivity.setupGridView(gridView);
        adRequest = new AdRequest.Builder().build();
        // Loading begins here so that an ad can be ready when the first offer is tapped.
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Every item is an MmsBundle built in buildBundleList. The extra keys set below
                // are the ones JazzOfferDetailActivity reads.
                MmsBundle mmsBundle= (MmsBundle) parent.getItemAtPosition(position);

                // Held in a field because the AdListener created below starts it later, after the
                // ad closes.
                detailIntent=new Intent(mainActivity,JazzOfferDetailActivity.class);
                detailIntent.putExtra("detail",mmsBundle.getDetail());
                detailIntent.putExtra("validity",mmsBundle.getValidity());
                detailIntent.putExtra("volume",mmsBundle.getVolume());
                detailIntent.putExtra("charges",mmsBundle.getCharges());
                detailIntent.putExtra("code",mmsBundle.getCode());
                detailIntent.putExtra("title",mmsBundle.getTitle());

                // When an ad is ready, the listener is attached before showInterstitial shows it,
                // so closing the ad opens the offer. With no ad loaded, the offer opens right
                // away.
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
                // Runs on every tap; when no ad was loaded it only requests one, which later taps
                // may show.
                showInterstitial();



            }
        });

        return view;
    }

    Intent detailIntent;
    /**
     * A shown ad is replaced at once by a fresh load; otherwise the method only loads.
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
     * onResume follows onCreateView, so interstitialAd exists here. The extra load also runs each
     * time the user comes back from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Builds a new list of nine offers on each call.
     */
    private ArrayList<MmsBundle> buildBundleList() {
        ArrayList<MmsBundle> mmsBundles=new ArrayList<>();

        mmsBundles.add(new MmsBundle("Haftawaar All Rounder Offer","With this weekly hybrid offer, you get SMS, loads of Jazz minutes and internet.","84","700 Jazz Min,50 Offnet Min,700 SMS and 250 MB"," 7 Days","*747#"));
        mmsBundles.add(new MmsBundle("Punjab Offer","Pakistan’s number 1 Network, Jazz, comes up with an exciting offer for the proud residents of Punjab.","7.2","100 Jazz Min"," Same day mid-night","*6000#"));
        mmsBundles.add(new MmsBundle("Sindh Offer","Pakistan’s number 1 Network, Jazz, comes up with an exciting offer for the proud residents of Sindh.","7","200 Jazz Min"," Same day mid-night","*522#"));
        mmsBundles.add(new MmsBundle("Supreme Offer","Pakistan’s number 1 Network,Jazz,comes up with an exciting offer for the proud residents of Quetta,Mandi Bahauddin,Dinga & other areas.","299","1000 Jazz Min,100 Offnet Min, 100 MB"," x+29 days","*3500#"));
        mmsBundles.add(new MmsBundle("New Sim Offer","Now buy a new Jazz + Warid SIM and get an amazing deal by dialing *191#.","7","700 Jazz+Warid Min,700 SMS, 700 MB","30 Days","*191#"));
        mmsBundles.add(new MmsBundle("SIM Lagao Offer","With the SIM Lagao Offer, Jazz brings you a brand new reactivation offer!","0.06","3000Mins (Jazz+Warid) 50 mins /day 3000 MB,SMS",
                "60 Days","*551#"));

        mmsBundles.add(new MmsBundle("Full Control Offer","Dial *444# now and select the offer that best suits your requirements!","N/A","N/A","N/A","*444#"));
        mmsBundles.add(new MmsBundle("Saudi Arabia & UAE Offer","Pakistan’s favorite cellular network presents a special IDD offer for the Kingdom of Saudia Arabia & UAE!","0","KSA Rates: Rs. 2.38/15Sec,UAE Rates: Rs. 3.57/15Sec","Life Time","*452#"));
        // This entry's last string is "N/A"; it has no '*' or '#', so the detail screen's encoding
        // leaves it unchanged.
        mmsBundles.add(new MmsBundle("456 Offer (USA/Canada/UK)","Add 456 before number","5.98","Rs.5.98/15 Min","Life Time","N/A"));

        return mmsBundles;
    }
}
