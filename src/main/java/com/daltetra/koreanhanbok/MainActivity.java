/*
 * Main screen that swaps fragments in frame_container from a bottom navigation bar, pushing each
 * swap onto the back stack. onCreate resets the shared ad counter to 1, shows a banner, and
 * requests storage read and write permission. It then opens ProfileFragment, so the stack starts
 * with one entry. Back handling branches on stack depth. With one entry it puts FeatureFragment in
 * place and lets the default back run. With none it asks before exiting. Otherwise it pops
 * normally.
 */
package com.daltetra.koreanhanbok;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.CategoryFragment;
import app.ui.FeatureFragment;
import app.ui.GameFragment;
import app.ui.ProfileFragment;
import app.ui.SettingsFragment;

public class MainActivity extends AppCompatActivity {

    public static final  int FRAGMENT_HOME_ID=0;
    /**
     * Each tap builds a new fragment instance and pushes it through showFragment; returning true
     * marks the tapped item as selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.nav_home: showFragment(new FeatureFragment()); break;
                case R.id.nav_category: showFragment(new CategoryFragment()); break;
                case R.id.nav_game: showFragment(new GameFragment()); break;
                case R.id.nav_profile: showFragment(new ProfileFragment()); break;
                case R.id.nav_settings: showFragment(new SettingsFragment()); break;
            }
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        // The replace with FeatureFragment is not added to the back stack, and super.onBackPressed
        // then pops the single remaining entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, new FeatureFragment());
            fragmentTransaction.commit();
            super.onBackPressed();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AlertDialog.Builder alertDialogBuilderDub = new AlertDialog.Builder(this);
            alertDialogBuilderDub.setTitle("EXIT APP?");
            alertDialogBuilderDub.setMessage("Do you want to exit?");
            alertDialogBuilderDub.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            alertDialogBuilderDub.setNegativeButton("Later",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss(); }
            });
            alertDialogBuilderDub.show();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DalteTraApps app = (DalteTraApps) getApplication();
        // Resetting to 1 on every creation fixes the ad cadence in FullsceenActivity. Back press 1
        // shows nothing, press 2 tries MAX or StartApp, and press 4 tries AdMob first.
        app.adCounter= 1;
        AdManager adManager = new AdManager(this);
        adManager.toggleBanner();

        // Read and write permission use separate request codes, 101 and 102; only 101 is handled
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        }

        BottomNavigationView bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        showFragment(new ProfileFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The read permission is asked again only if it is still denied and the system says a
        // rationale should be shown. After a "don't ask again" denial, no further request is made.
        if (requestCode == 101){
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},
                        101);
            }
        }
    }

    /**
     * Replaces whatever fills frame_container and records the change on the back stack, so every
     * call adds one entry that onBackPressed counts.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        // Add the transaction to the back stack without a name
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
