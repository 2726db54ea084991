/*
 * Displays one offer passed in through the launching intent and lets the user dial its code.
 * onCreate first installs the toolbar and loads a banner ad. It then copies six string extras into
 * the offer text views and wires the Activate button to percent-encode the code and hand it to
 * callNumber, which is inherited from ParentActivity.
 */
package com.SolveVel.AllSimPackages2018.JazzPackages.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.activities.ParentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class JazzOfferDetailActivity extends ParentActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jazz_activity_offer_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before setToolbarTitle, because that method writes through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        setToolbarTitle("Offers");

        AdView mAdview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);


        // The keys match those OffersFragment puts on its intent. code is final so the anonymous
        // click listener below can capture it.
        final String title=getIntent().getStringExtra("title");
        String details=getIntent().getStringExtra("detail");
        String validity=getIntent().getStringExtra("validity");
        String volume=getIntent().getStringExtra("volume");
        // Charges are shown wrapped: "84" is displayed as "Rs.84/-", and a missing extra is
        // concatenated as "Rs.null/-".
        String charges = getIntent().getStringExtra("charges");
        final String code = getIntent().getStringExtra("code");


        ((TextView)findViewById(R.id.offer_title)).setText(title);
        ((TextView)findViewById(R.id.offer_detail)).setText(details);
        ((TextView)findViewById(R.id.offer_validity)).setText(validity);
        ((TextView)findViewById(R.id.offer_volume)).setText(volume);
        ((TextView)findViewById(R.id.offer_charges)).setText("Rs."+charges+"/-");
        ((TextView)findViewById(R.id.offer_code)).setText(code);


        Button btActivate= (Button) findViewById(R.id.bt_activate);
        btActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each '*' becomes "%2A" and each '#' becomes "%23", so "*747#" turns into
                // "%2A747%23" and no '#' can be read as the start of a URI fragment.
                String uri= code.replace("*",Uri.encode("*")).replace("#",Uri.encode("#"));
                callNumber(uri);
            }
        });


    }

    /**
     * Shows title in the action bar. This class passes a screen label to it, not a number.
     */
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
