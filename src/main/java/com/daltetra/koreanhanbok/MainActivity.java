package com.daltetra.koreanhanbok;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;

import app.ads.AdManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.FeatureFragment;
import app.ui.ProfileFragment;

import f.h_2;

public class MainActivity extends h_2 {

    public static final  int FRAGMENT_HOME_ID=0;
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        if (o().J() == 1) {
            d0_2 fragmentManager = o();
            androidx.fragment.app.b_2 fragmentTransaction_ = new androidx.fragment.app.b_2(fragmentManager);
            fragmentTransaction_.d(R.id.frame_container, new FeatureFragment());
            fragmentTransaction_.f();
            BackPressHandler.handle();
        } else if (o().J() == 0) {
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
            BackPressHandler.handle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DalteTraApps app = (DalteTraApps) getApplication();
        app.adCounter= 1;
        AdManager adManager = new AdManager(this);
        adManager.toggleBanner();

        if (c0.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            b0.a_2.e(this,
                    new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
        }

        if (c0.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {

            b0.a_2.e(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        }

        BottomNavigationView bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        showFragment(new ProfileFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101){
            if(c0.a_2.a(this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED) {
                b0.a_2.e(this,
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE},
                        101);
            }
        }
    }

    public final void showFragment(o_2 fragment) {
        d0_2 fragmentManager = o();
        androidx.fragment.app.b_2 fragmentTransaction_ = new androidx.fragment.app.b_2(fragmentManager);
        fragmentTransaction_.d(R.id.frame_container, fragment);
        // Add the transaction to the back stack without a name
        if (!fragmentTransaction_.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        fragmentTransaction_.g = true;
        fragmentTransaction_.i = null;
        fragmentTransaction_.f();
    }
}
