/*
 * Shows the aksha rows one per page. Each page is a TeluguLetterFragment given a letter from the
 * first column and its word from the second. LoadPagesTask reads the rows on a background thread
 * into its own lists, then in onPostExecute hands them to the activity, sets the PagesAdapter and
 * jumps to ListScreen.selectedPosition. Swipes and the previous and next buttons change the page,
 * and the buttons wrap at both ends. The share button sends the page on screen as text, and some
 * page changes show an interstitial with no navigation after it.
 */
package com.brarovio.telugu.varnamala;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PagerActivity extends AppCompatActivity {
    AdView adView;
    /**
     * Set to the row count by LoadPagesTask, where it also ends the reading loop.
     */
    int pageCount;
    ArrayList<String> words;
    ArrayList<String> letters;
    ViewPager viewPager;
    ProgressDialog loadingDialog;
    Typeface typeface;
    TextView titleView;
    Button nextButton, previousButton, shareButton;
    /**
     * The page on screen: set on each page change, by swiping or by the buttons.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentIndex = 0;
        setContentView(R.layout.activity_pager);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading");

        titleView = findViewById(R.id.app_title);
        // Start empty rather than null, so the share and step buttons can read their size before
        // loading ends.
        letters = new ArrayList<>();
        words = new ArrayList<>();

        viewPager = findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex in step with swipes, so the buttons step from the page on
                // screen. The ad case covers indices 0, 9, 18 and so on. showInterstitial sets
                // suppressLaunch, so closing that ad opens no screen.
                currentIndex = i;
                // Every ninth page shows an interstitial.
                if(i % 9 == 0){
                    ((ApplicationClass) getApplication()).showInterstitial();
                }
            }
        });

        shareButton = findViewById(R.id.share);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Uses the page on screen; before loading ends there is none to share. The text is
                // the letter and its word joined as "letter    -   word".
                if (letters.isEmpty()) {
                    return;
                }
                // The same getCurrentItem index picks from both lists, so page 2 sends the third
                // letter and the third word.
                shareIntent.putExtra(Intent.EXTRA_TEXT, letters.get(viewPager.getCurrentItem()) + "    -   " + words.get(viewPager.getCurrentItem()));
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        typeface = Typeface.createFromAsset(getAssets(), "Ramabhadra.ttf");
        titleView.setTypeface(typeface);

        // Started before the button listeners are attached. That is fine because the listeners
        // only read letters when clicked.
        new LoadPagesTask().execute();
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back and wraps: with 5 letters, previous on page 0 gives -1, which becomes
                // 4, the last page.
                currentIndex = currentIndex - 1;

                if (currentIndex < 0) {
                    currentIndex = letters.size() - 1;
                    viewPager.setCurrentItem(currentIndex);
                } else {
                    viewPager.setCurrentItem(currentIndex);
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 5 letters, next on page 4 gives 5, past the last index 4, so it wraps to 0.
                // While letters is still empty, size - 1 is -1, so next always resets to 0.
                currentIndex = currentIndex + 1;

                if (currentIndex > letters.size() - 1) {
                    currentIndex = 0;
                    viewPager.setCurrentItem(currentIndex);
                } else {
                    viewPager.setCurrentItem(currentIndex);
                }
            }
        });

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * getCount() returns letters.size() and getItem(i) pairs letters.get(i) with words.get(i), so
     * both lists must have the same length.
     */
    class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return letters.size();
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment is made per call; FragmentPagerAdapter calls getItem only when the
            // fragment for that position does not exist yet.
            return new TeluguLetterFragment(letters.get(i), words.get(i));
        }
    }

    class LoadPagesTask extends AsyncTask<String, String, String> {
        // Filled off the main thread, then handed to the activity in onPostExecute, so the
        // buttons never read lists that are still being filled.
        ArrayList<String> letters, words;

        @Override
        protected String doInBackground(String... strings) {
            AkshaDao akshaDao = new AkshaDao(getApplicationContext());
            akshaDao.createDatabase();
            akshaDao.openDatabase();

            letters = new ArrayList<>();
            words = new ArrayList<>();

            Cursor cursor = akshaDao.queryAksha();
            cursor.moveToFirst();
            // Same read as in ListScreen: the loop stops after the last row, and the StrictMode
            // policy is set only between rows. No rows gives empty lists and no pages.
            pageCount = cursor.getCount();
            for (int i = 1; i <= cursor.getCount(); i++) {
                letters.add(cursor.getString(0));
                words.add(cursor.getString(1));

                cursor.moveToNext();
                if(i == pageCount) {
                    break;
                }
                StrictMode.ThreadPolicy policy =
                        new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            akshaDao.closeDatabase();
            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The task's own lists hide the activity fields, hence PagerActivity.this. They must
            // be assigned before setAdapter, because PagesAdapter reads the activity's lists.
            PagerActivity.this.letters = letters;
            PagerActivity.this.words = words;
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));

            // Opens on the last tapped list row. This comes after setAdapter because the pager has
            // no pages to move to before it has an adapter.
            viewPager.setCurrentItem(ListScreen.selectedPosition);


            loadingDialog.cancel();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            // The pager stays hidden until onPostExecute gives it an adapter.
            viewPager.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }

}
