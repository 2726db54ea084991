/*
 * Displays a bundle chosen in either offers grid, reading its fields from the intent extras. On
 * the activate button it escapes the code's '*' and '#' characters and passes the result to the
 * inherited callNumber. A banner ad is requested once in onCreate.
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

public class TelSmsDetailActivity extends ParentActivity {


    public TelSmsDetailActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telactivity_sms_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarTitle("Pacakge Detail");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both offer fragments put exactly these six keys, filled from their bundle's getters, so
        // renaming a key here needs the same change there. An absent key yields null.
        String title = getIntent().getStringExtra("title");
        final String details = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
        // Declared final so the click listener below can capture it.
        final String code = getIntent().getStringExtra("code");


        TextView tvTitle = (TextView) findViewById(R.id.sms_title);
        tvTitle.setText(title);

        TextView tvDetails = (TextView) findViewById(R.id.sms_detail);
        tvDetails.setText(details);

        TextView tvValidity = (TextView) findViewById(R.id.sms_validity);
        tvValidity.setText(validity);

        TextView tvVolume = (TextView) findViewById(R.id.sms_volume);
        tvVolume.setText(volume);

        TextView tvCharges = (TextView) findViewById(R.id.sms_charges);
        // With charges "100+Tax" the text becomes "Rs.100+Tax/-". A null value becomes
        // "Rs.null/-".
        tvCharges.setText("Rs." + charges + "/-");

        TextView tvCode = (TextView) findViewById(R.id.sms_code);
        tvCode.setText(code);

        Button button = (Button) findViewById(R.id.bt_activate);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null code throws here when tapped, so every sender must supply one. '#'
                // becomes "%23", because a bare '#' in a URI starts the fragment part.
                String telecode = code.replace("*", Uri.encode("*")).replace("#", Uri.encode("#"));
                callNumber(telecode);
            }
        });

    }

    // Shows the given text as the action bar title.
    public void setToolbarTitle(String title) {
        // Must run after setSupportActionBar, which is what makes getSupportActionBar return this
        // screen's toolbar.
        getSupportActionBar().setTitle(title);
    }
}
