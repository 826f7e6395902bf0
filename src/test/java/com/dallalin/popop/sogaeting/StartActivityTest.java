/*
 * Robolectric tests of the start screen, plus helpers the other test classes import: saveScores
 * rewrites the ranking table, repeat builds runs of equal scores, and startedClass names the
 * activity last started. The checks cover the best score, the mean of the five newest games, the
 * grade text and picture that follow from it, the buttons, and the title's hidden tap counts.
 */
package com.dallalin.popop.sogaeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    // Replaces the saved games with these scores, oldest first, as MainActivity saves them.
    static void saveScores(int... scores) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("ranking", Context.MODE_PRIVATE, null);
        // Creating the table if missing lets a test seed scores before any screen has run; rows
        // fill only Count.
        db.execSQL("CREATE TABLE IF NOT EXISTS TutorialsPoint(Name VARCHAR,Age Integer,Job VARCHAR,Count Integer);");
        // Clearing first leaves exactly the given scores, even when one test seeds several times.
        db.execSQL("DELETE FROM TutorialsPoint;");
        for (int score : scores)
            db.execSQL("INSERT INTO TutorialsPoint(Count) VALUES(?);", new Object[]{score});
        db.close();
    }

    static int[] repeat(int score, int times) {
        int[] scores = new int[times];
        java.util.Arrays.fill(scores, score);
        return scores;
    }

    static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity also takes the intent off the shadow's list, so each call reports
        // a different start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void assertScreen(int[] scores, String best, String mean, String grade, int picture) {
        saveScores(scores);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(best, ((TextView) start.findViewById(R.id.highscore)).getText().toString());
        assertEquals(mean, ((TextView) start.findViewById(R.id.recentscore)).getText().toString());
        assertEquals(grade, ((TextView) start.findViewById(R.id.rankingtext)).getText().toString());
        ImageView ranking = start.findViewById(R.id.ranking);
        assertEquals(picture, shadowOf(ranking.getDrawable()).getCreatedFromResId());
        // The screen must have closed its database once it read the scores.
        assertFalse(start.db.isOpen());
    }

    @Test
    public void showsBestScoreMeanOfLastFiveAndGrade() {
        // The five newest are 20, 30, 40, 50 and 60, mean 40, while the best, 100, is the oldest
        // row.
        assertScreen(new int[]{100, 0, 20, 30, 40, 50, 60}, "100", "40", "실버 등급", R.drawable.silver);
    }

    @Test
    public void gradeFollowsTheMean() {
        assertScreen(new int[0], "0", "0", "나무 등급", R.drawable.tree);
        // Fewer than five games are averaged over those present: 10 and 20 give 15.
        assertScreen(new int[]{10, 20}, "20", "15", "브론즈 등급", R.drawable.bronze);
        assertScreen(new int[]{60, 40}, "60", "50", "골드 등급", R.drawable.gold);
        assertScreen(new int[]{90, 100, 100, 100, 100}, "100", "98", "플래티넘 등급", R.drawable.platinum);
        // 49 and 50 perfect games share the mean 100 yet get different grades, so the top grade
        // also needs enough games.
        assertScreen(repeat(100, 49), "100", "100", "다이아몬드 등급", R.drawable.diamond);
        assertScreen(repeat(100, 50), "100", "100", "마스터 등급", R.drawable.master);
    }

    @Test
    public void startButtonOpensTheGame() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.startbutton).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(start));
    }

    @Test
    public void howToPlayOpensAndReturns() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.howtoplaybutton).performClick();
        assertEquals(HowtoplayActivity.class.getName(), startedClass(start));

        HowtoplayActivity howto = Robolectric.setupActivity(HowtoplayActivity.class);
        howto.findViewById(R.id.mainmenubutton).performClick();
        assertEquals(StartActivity.class.getName(), startedClass(howto));
    }

    @Test
    public void titleTapsToastAndOpenEasterEgg() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Counts add up across calls: the 10th tap shows a toast, the 89th opens nothing, and the
        // 90th shows another toast and opens Easter_Egg.
        tap(start, 9);
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(start, 1);
        assertEquals("아흣", ShadowToast.getTextOfLatestToast());

        tap(start, 79);
        assertNull(shadowOf(start).getNextStartedActivity());
        tap(start, 1);
        assertEquals("가버렷!", ShadowToast.getTextOfLatestToast());
        assertEquals(Easter_Egg.class.getName(), startedClass(start));
        // Only checks that the hidden screen can be created.
        Robolectric.setupActivity(Easter_Egg.class);
    }

    private static void tap(StartActivity start, int times) {
        for (int i = 0; i < times; i++)
            start.findViewById(R.id.sogating).performClick();
    }
}
