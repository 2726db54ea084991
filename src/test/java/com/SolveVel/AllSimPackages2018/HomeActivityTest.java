package com.SolveVel.AllSimPackages2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.SolveVel.AllSimPackages2018.activities.HomeActivity;
import com.SolveVel.AllSimPackages2018.activities.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsHomeWithItsFiveButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(home instanceof HomeActivity);
        for (int id : new int[]{R.id.imageView_fav, R.id.imageView_read, R.id.imageView_share, R.id.imageView_rate, R.id.imageView_more}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
            assertTrue(home.findViewById(id).isShown());
        }
    }
}
