/*
 * Plays a whole quiz through the real buttons and checks that no question repeats, that the score
 * saved in the ranking table and the record handed to EndingActivity match the choices made, and
 * that the quiz closes.
 */
package com.dallalin.popop.sogaeting;

import static com.dallalin.popop.sogaeting.StartActivityTest.saveScores;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void playsTenQuestionsSavesScoreAndOpensEnding() {
        // One earlier game is seeded, which also creates the table endGame inserts into; hence two
        // rows below.
        saveScores(30);
        MainActivity game = Robolectric.setupActivity(MainActivity.class);
        StringBuilder expected = new StringBuilder();
        Set<String> asked = new HashSet<>();
        int[] ids = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
        for (int n = 1; n <= 10; n++) {
            Quetion q = game.now;
            // Set.add returns false on a repeat, so a question drawn twice fails here.
            assertTrue(asked.add(q.quetion));
            // Right for the first seven questions, wrong for the last three.
            String pick = q.answers[n <= 7 ? q.realanswernum : (q.realanswernum + 1) % 4];
            expected.append("Q").append(n).append(". ").append(q.quetion).append(" - ").append(pick).append("\n");
            for (int id : ids) {
                Button b = game.findViewById(id);
                // Choices are found by text, since the shuffle hides which button holds which one.
                if (b.getText().toString().equals(pick)) {
                    b.performClick();
                    break;
                }
            }
        }

        Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("ranking", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT Count FROM TutorialsPoint;", null);
        assertEquals(2, c.getCount());
        c.moveToLast();
        // Seven right answers at 10 points each give 70 in the newest row.
        assertEquals(70, c.getInt(0));
        c.close();

        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(EndingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expected.toString(), next.getStringExtra("KeyName"));
        assertTrue(game.isFinishing());
    }
}
