/*
 * Robolectric tests of the letter screens: ListScreen rows read through AkshaDao,
 * TeluguLetterFragment pages in PagerActivity, the pager's buttons and the interstitial shown
 * while paging. Loading runs in AsyncTasks, so @Before runs them inline and open idles the main
 * looper after setup, which lets posted results arrive before the assertions. One test swaps in an
 * executor that drops tasks, to see the pager before its data arrives. The static
 * ListScreen.selectedPosition is set before PagerActivity is opened, and the tests expect the
 * pager to start at that row.
 */
package com.brarovio.telugu.varnamala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // The inline executor runs each task's background work at once on the submitting thread;
        // results posted to the main looper still wait for an idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void firstRunCopiesAssetAndALaterRunKeepsTheCopy() {
        ListScreen list = open(ListScreen.class);
        assertEquals(52, list.listView.getAdapter().getCount());
        // The loading dialog must already be dismissed once the task has run and the looper has
        // idled.
        assertFalse(list.loadingDialog.isShowing());

        // Flags 0 is OPEN_READWRITE. Changing row 1 of the database file named _ directly, then
        // reading it back through a new AkshaDao, shows whether createDatabase copied the asset
        // again. Reading changed proves the existing copy was kept.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(app.getDatabasePath("_").getPath(), null, 0);
        copy.execSQL("update aksha set word = ? where rowid = 1", new Object[]{"changed"});
        copy.close();
        AkshaDao akshaDao = new AkshaDao(app).createDatabase().openDatabase();
        Cursor cursor = akshaDao.queryAksha();
        // The cursor is read without moveToFirst, so queryAksha must return it already positioned
        // on the first row.
        assertEquals("changed", cursor.getString(1));
        cursor.close();
        akshaDao.closeDatabase();
    }

    @Test
    public void listShowsLetterOnColouredBackgroundBesideItsWord() {
        ListScreen list = open(ListScreen.class);
        // Row 16 is the one whose letter is క. A null convertView makes the adapter inflate a
        // fresh row.
        View row = list.listView.getAdapter().getView(16, null, list.listView);
        TextView letter = row.findViewById(R.id.title);
        assertEquals("క", letter.getText().toString());
        assertTrue(letter.getBackground() instanceof TextDrawable);
        // The expected text pins the exact padding of three spaces, a dash and three spaces before
        // the word.
        assertEquals("   -   కలం", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
    }

    @Test
    public void tappingARowOpensPagerAtItRowZeroThroughTheAd() {
        ListScreen list = open(ListScreen.class);
        // Row 3 must start the pager and leave currentActivity null.
        list.listView.performItemClick(null, 3, 0);
        assertEquals(3, ListScreen.selectedPosition);
        assertEquals(PagerActivity.class.getName(), startedBy(list).getComponent().getClassName());
        assertNull(app.currentActivity);

        // Row 0 goes through the ad path: it records the list as currentActivity and still starts
        // the pager.
        list.listView.performItemClick(null, 0, 0);
        assertEquals(0, ListScreen.selectedPosition);
        assertSame(list, app.currentActivity);
        assertEquals(PagerActivity.class.getName(), startedBy(list).getComponent().getClassName());
    }

    @Test
    public void pagerOpensAtTappedRowWithItsLetterWordAndPictureAlsoWhenRecreated() {
        ListScreen.selectedPosition = 16;
        ActivityController<PagerActivity> controller = Robolectric.buildActivity(PagerActivity.class).setup();
        // Idling lets the loaded data and the page fragments be created before the current item is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, controller.get().viewPager.getCurrentItem());
        assertLetterPage(controller.get(), "క", "కలం", R.drawable.pen);
        // recreate destroys the activity and rebuilds it from saved state. The rebuilt pager must
        // still show the same letter, word and picture after loading again.
        PagerActivity pager = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLetterPage(pager, "క", "కలం", R.drawable.pen);

        // A letter that matches no row falls back to the amma picture.
        TeluguLetterFragment unmatched = new TeluguLetterFragment("?", "?");
        // commitNow attaches the fragment synchronously, so its view exists for the next line.
        pager.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unmatched).commitNow();
        assertEquals(R.drawable.amma, pictureOf(unmatched.getView()));
    }

    @Test
    public void previousAndNextMoveFromTheVisiblePageAndWrapAtTheEnds() {
        ListScreen.selectedPosition = 0;
        PagerActivity pager = open(PagerActivity.class);
        // Starting from page 0, previous wraps to 51, the last of the 52 pages, and next from 51
        // wraps back to 0. From page 20, next gives 21, so the buttons move from the visible item
        // and not from selectedPosition.
        pager.previousButton.performClick();
        assertEquals(51, pager.viewPager.getCurrentItem());
        pager.nextButton.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        pager.viewPager.setCurrentItem(20);
        pager.nextButton.performClick();
        assertEquals(21, pager.viewPager.getCurrentItem());
    }

    @Test
    public void shareSendsVisibleLetterAndWordAndNothingBeforeLoading() {
        ListScreen.selectedPosition = 16;
        PagerActivity pager = open(PagerActivity.class);
        // The share must use the visible page 17 (ఖ), not the opened row 16.
        pager.viewPager.setCurrentItem(17);
        pager.shareButton.performClick();
        Intent chooser = startedBy(pager);
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // This padding is four spaces, a dash and three spaces, unlike the three spaces before the
        // dash in the list row.
        assertEquals("ఖ    -   ఖడ్గం", send.getStringExtra(Intent.EXTRA_TEXT));

        // An executor that discards tasks keeps loading from finishing, so the pager has no data
        // and share must start nothing. This override holds for the rest of the test.
        ShadowPausedAsyncTask.overrideExecutor(command -> { });
        PagerActivity loading = open(PagerActivity.class);
        loading.shareButton.performClick();
        assertNull(startedBy(loading));
    }

    @Test
    public void ninthPageShowsAnInterstitialAndStartsNothing() {
        // A one-element array lets the anonymous listener update the count.
        final int[] shown = {0};
        // Replacing the app's listener means closing the ad only counts and starts nothing.
        app.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        ListScreen.selectedPosition = 1;
        PagerActivity pager = open(PagerActivity.class);
        // Moving from page 1 to page 9 must show exactly one interstitial and set suppressLaunch.
        pager.viewPager.setCurrentItem(9);
        assertEquals(1, shown[0]);
        assertTrue(app.suppressLaunch);
        assertNull(startedBy(pager));
    }

    /**
     * setup drives the activity to resumed and visible; idling then runs posted work such as task
     * results.
     */
    private <T extends android.app.Activity> T open(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent startedBy(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLetterPage(PagerActivity pager, String letter, String word, int picture) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<item id>, and the item
        // id defaults to the position, so this finds the fragment of the current item.
        View page = pager.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager.viewPager.getCurrentItem()).getView();
        assertEquals(letter, ((TextView) page.findViewById(R.id.question)).getText().toString());
        assertEquals(word, ((TextView) page.findViewById(R.id.ans)).getText().toString());
        assertEquals(picture, pictureOf(page));
    }

    private int pictureOf(View page) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so pictures compare
        // by resource id.
        return shadowOf(((ImageView) page.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }
}
