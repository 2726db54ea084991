/*
 * Shows one offer's details taken from the launching intent's extras and, when the activate button
 * is tapped, escapes the offer's code and hands it to the inherited callNumber. The toolbar title
 * is fixed text, and a banner ad is requested once while the screen is created.
 */
package com.SolveVel.AllSimPackages2018.TelenorPackages.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.ParentActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class TelOfferDetailActivity extends ParentActivity {


    public TelOfferDetailActivity(){
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telactivity_offer_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarTitle("Offers");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These extra keys have to match the ones the sender put: "title", "detail", "validity",
        // "volume", "charges" and "code". A key that was never put comes back as null.
        String title = getIntent().getStringExtra("title");
        final String details = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
        // Declared final because the anonymous click listener below captures it.
        final String code = getIntent().getStringExtra("code");


        TextView tvTitle= (TextView) findViewById(R.id.offer_title);
        tvTitle.setText(title);

        TextView tvDetails= (TextView) findViewById(R.id.offer_detail);
        tvDetails.setText(details);

        TextView tvValidity= (TextView) findViewById(R.id.offer_validity);
        tvValidity.setText(validity);

        TextView tvVolume= (TextView) findViewById(R.id.offer_volume);
        tvVolume.setText(volume);

        TextView tvCharges= (TextView) findViewById(R.id.offer_charges);
        // String concatenation turns null into text, so a missing charges extra shows as
        // "Rs.null/-". A value of "5.50" shows as "Rs.5.50/-".
        tvCharges.setText("Rs."+charges+"/-");

        TextView tvCode= (TextView) findViewById(R.id.offer_code);
        tvCode.setText(code);

        Button button= (Button) findViewById(R.id.bt_activate);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // code must be non-null here, because the replace calls dereference it on every
                // tap. A code containing neither '*' nor '#', such as "N/A", passes through
                // unchanged.
                String telecode=code.replace("*", Uri.encode("*")).replace("#", Uri.encode("#"));
                callNumber(telecode);
            }
        });

    }

    // Shows the given text as the action bar title.
    public void setToolbarTitle(String title) {
        // Works only after setSupportActionBar in onCreate has installed the toolbar as the action
        // bar. Called earlier, getSupportActionBar would not return this toolbar.
        getSupportActionBar().setTitle(title);
    }

}
