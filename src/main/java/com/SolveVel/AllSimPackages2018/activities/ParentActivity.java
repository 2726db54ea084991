/*
 * Base activity that places a phone call to a given number and handles the CALL_PHONE runtime
 * permission. callNumber stores the number in pendingNumber, dials at once if permission is held,
 * and otherwise asks for it: through the system prompt (request 100) or through a dialog leading
 * to the app's settings (request 101). Both results arrive later, in onRequestPermissionsResult or
 * onActivityResult, and each dials pendingNumber. pendingNumber is therefore saved and restored
 * across recreation. prefs is assigned in onCreate, so callNumber must not run before it.
 */
package com.SolveVel.AllSimPackages2018.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.SolveVel.AllSimPackages2018.R;

public class ParentActivity extends AppCompatActivity {

    /**
     * The number waiting to be dialled once permission arrives. It survives recreation through
     * onSaveInstanceState and onCreate.
     */
    String pendingNumber;
    /**
     * Points to the "permissionStatus" file, where the permission name maps to true once the user
     * has been asked.
     */
    private SharedPreferences prefs;
    /**
     * Set to true when the Grant button sends the user to the settings screen.
     */
    private boolean openedSettings = false;

    /**
     * Checks the permission again and does nothing if it is still denied. Callers can therefore
     * call it after any result, for example after returning from settings without granting.
     */
    private void dialNumber(String pendingNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + pendingNumber));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }

    /**
     * When permission is missing, the choice depends on the rationale check and the stored flag.
     * On a first call both are false, so the system prompt appears and the flag is set. If the
     * user then denies with "never ask again", the next call finds the rationale false and the
     * flag true and shows the settings dialog.
     */
    public void callNumber(String number) {
        pendingNumber = number;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                // permission was denied before without "never ask again", so ask again
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);

            } else if (prefs.getBoolean(Manifest.permission.CALL_PHONE, false)) {
                // When permission was denied earlier and "never ask again" was ticked and sharedPrefs flag is true
                // ask user to allow permission manually
                AlertDialog.Builder builder = new AlertDialog.Builder(ParentActivity.this);
                builder.setTitle("Need Phone Call Permission");
                builder.setMessage("This app needs Phone Call permission to activate your selected package.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        openedSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Request code 101 is the one onActivityResult checks before trying to
                        // dial.
                        startActivityForResult(intent, 101);
                        Toast.makeText(ParentActivity.this, "Go to Permissions to Grant Phone Call Permission", Toast.LENGTH_LONG).show();

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();

            } else {
                // sharedPrefs flag not set yet and stock permission dialog prompted for user to allow OR deny
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            }
            // Written on every path where permission is missing, including the first request. This
            // is what separates a first-time ask from a permanent denial when the rationale check
            // returns false.
            SharedPreferences.Editor editor = prefs.edit();

            // record the fact that the user has been once shown the permission
            editor.putBoolean(Manifest.permission.CALL_PHONE, true);
            // commit writes synchronously, so the flag is stored before any permission result
            // comes back.
            editor.commit();

        } else {
            // Permission is already held, so it dials at once with the number just stored.
            dialNumber(pendingNumber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);

        // Must be assigned before callNumber runs, because callNumber reads and writes it.
        prefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        if (savedInstanceState != null) {
            // Restores a number that was waiting for a permission result when the activity was
            // recreated.
            pendingNumber = savedInstanceState.getString("pendingNumber");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the pending dial survives recreation, for example while the permission prompt
        // or settings screen is open.
        outState.putString("pendingNumber", pendingNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen opened with 101: dials if the permission was granted there.
        if (requestCode == 101) {
            dialNumber(pendingNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                dialNumber(pendingNumber);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                // didn't check "never ask again" but denied permission
                // so denied but not permanently, show request permission button again

                AlertDialog.Builder builder = new AlertDialog.Builder(ParentActivity.this);
                builder.setTitle("Need Phone Call Permission");
                builder.setMessage("This app needs Phone Call permission to activate your selected package.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Uses the same code 100, so the outcome comes back into this method and
                        // goes through the same three branches.
                        ActivityCompat.requestPermissions(ParentActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                // NEVER ASK AGAIN option ticked denied earlier

                Toast.makeText(getBaseContext(), "Unable to get Phone Call Permission", Toast.LENGTH_LONG).show();


            }
        }
    }
}
