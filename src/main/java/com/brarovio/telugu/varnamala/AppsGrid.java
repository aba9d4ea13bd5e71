/*
 * Builds a two-column grid in code from the apps string array and, when a tile is tapped, asks for
 * that entry's store page. It tries a market URI first and falls back to the store's web URL when
 * no installed activity can handle the market link.
 */
package com.brarovio.telugu.varnamala;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * Opened by the back press on HomeScreen: a grid of the maker's apps, each tile opening its store
 * page. Back here closes the app.
 */
public class AppsGrid extends Activity {

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity together with the activities below it in the task
        // that share its affinity, so HomeScreen is closed too rather than shown again.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] apps = getResources().getStringArray(R.array.apps);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(2);
        gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apps));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Using apps[i] is valid because the adapter shows the very same array, so
                // position i is the tapped tile's package id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s", apps[i]))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + apps[i])));
                }
            }
        });
        setContentView(gridView);
    }
}
