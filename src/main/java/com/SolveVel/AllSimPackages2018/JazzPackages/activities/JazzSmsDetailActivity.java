/*
 * Shows the details of one call bundle chosen in CallBundlesFragment, with the same structure as
 * the offer detail screen. It builds the toolbar and a banner ad, fills six text views from intent
 * extras, and on Activate encodes the dial code and passes it to the inherited callNumber.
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

public class JazzSmsDetailActivity extends ParentActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jazz_activity_sms_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The action bar has to be set here, before setToolbarTitle reads it back through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        setToolbarTitle("Pacakge Detail");


        AdView mAdview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);


        // These keys are the ones CallBundlesFragment writes. code stays final because the button
        // listener reads it after onCreate has returned.
        final String title=getIntent().getStringExtra("title");
        String details=getIntent().getStringExtra("detail");
        String validity=getIntent().getStringExtra("validity");
        String volume=getIntent().getStringExtra("volume");
        // A charges value of "3.6" is displayed as "Rs.3.6/-".
        String charges = getIntent().getStringExtra("charges");
        final String code = getIntent().getStringExtra("code");


        ((TextView)findViewById(R.id.sms_title)).setText(title);
        ((TextView)findViewById(R.id.sms_detail)).setText(details);
        ((TextView)findViewById(R.id.sms_validity)).setText(validity);
        ((TextView)findViewById(R.id.sms_volume)).setText(volume);
        ((TextView)findViewById(R.id.sms_charges)).setText("Rs."+charges+"/-");
        ((TextView)findViewById(R.id.sms_code)).setText(code);


        Button btActivate= (Button) findViewById(R.id.bt_activate);
        btActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Percent-encodes the USSD symbols, so "*114*4#" becomes "%2A114%2A4%23", before
                // the string is handed to callNumber.
                String uri= code.replace("*",Uri.encode("*")).replace("#",Uri.encode("#"));
                callNumber(uri);
            }
        });


    }
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
