/*
 * Lists every row of the aksha table, one item per row, with the first column as title and the
 * second as description. onCreate sets up the list and starts LoadListTask. That task reads the
 * rows on a background thread into titles and descriptions, then attaches a ListAdapter on the
 * main thread. A tap stores the row index in the static selectedPosition, which PagerActivity uses
 * to pick its first page, and opens PagerActivity; only the first row goes through an
 * interstitial.
 */
package com.brarovio.telugu.varnamala;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListScreen extends Activity {
    int pageCount;
    ListView listView;
    /**
     * Static so PagerActivity can read it after it starts. It keeps the last tapped row across
     * screens and is 0 before any tap.
     */
    public static int selectedPosition;
    ProgressDialog loadingDialog;

    /**
     * Null until LoadListTask runs. The adapter reads both lists by the same index, so they must
     * stay the same length.
     */
    ArrayList<String> titles;
    ArrayList<String> descriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_list);

        TextView titleView = findViewById(R.id.app_title);
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        listView = findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;
                // Row 0 opens PagerActivity from the ad's close callback, or at once if no ad is
                // loaded; every other row opens it directly. PagerActivity picks its page from
                // selectedPosition, not from the pos extra.
                if(i == 0){
                    ((ApplicationClass)getApplication()).showAdThenStart(ListScreen.this, new Intent(getApplicationContext(), PagerActivity.class).putExtra("pos", i), true, false);

                }
                else{
                    startActivity(new Intent(getApplicationContext(), PagerActivity.class).putExtra("pos", i));
                }
            }
        });

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        new LoadListTask().execute();
    }

    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // titles exists only after loading ends, which is why the adapter is created in
            // onPostExecute.
            return titles.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            LayoutInflater inflater = getLayoutInflater();
            // A new row view is inflated on every call and convertView is ignored. The badge
            // colour is drawn at random each time, so a row can change colour when it scrolls back
            // into view.
            View view = inflater.inflate(R.layout.listitem, null);

            TextView subtitleView = view.findViewById(R.id.app_title);
            TextView titleView = view.findViewById(R.id.title);

            subtitleView.setText("   -   " + descriptions.get(i));

            int color = ColorGenerator.MATERIAL.getRandomColor();
            // Empty text with a corner radius of 100 gives a coloured rounded background behind
            // the title.
            TextDrawable drawable = TextDrawable.builder().buildRoundRect("", color, 100);

            titleView.setText(titles.get(i));
            titleView.setBackground(drawable);

            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Ramabhadra.ttf");
            subtitleView.setTypeface(typeface);
            titleView.setTypeface(typeface);

            return view;
        }
    }

    class LoadListTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            AkshaDao akshaDao = new AkshaDao(getApplicationContext());
            akshaDao.createDatabase();
            akshaDao.openDatabase();

            titles = new ArrayList<>();
            descriptions = new ArrayList<>();

            Cursor cursor = akshaDao.queryAksha();
            // Reading starts at the first row. With 3 rows, passes 1 and 2 read a row and advance.
            // Pass 3 reads the last row, advances past the end and breaks, so the StrictMode lines
            // run only between rows. With no rows the loop body never runs and the list stays
            // empty.
            cursor.moveToFirst();
            pageCount = cursor.getCount();
            for (int i = 1; i <= cursor.getCount(); i++) {
                titles.add(cursor.getString(0));
                descriptions.add(cursor.getString(1));

                cursor.moveToNext();
                if(i == pageCount) {
                    break;
                }
                StrictMode.ThreadPolicy policy =
                        new StrictMode.ThreadPolicy.Builder().permitAll().build();
                // Lifts all StrictMode checks for this background thread.
                StrictMode.setThreadPolicy(policy);
            }

            akshaDao.closeDatabase();
            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new ListAdapter());
            loadingDialog.cancel();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            // The list stays hidden while loading, so no tap can reach it before titles exists.
            loadingDialog.show();
            listView.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }
}
