/*
 * Robolectric tests of the ending screen. Each seeds the ranking table with
 * StartActivityTest.saveScores, starts EndingActivity with a record in the KeyName extra, then
 * checks the score texts, the verdict, how the record is typed out and where the buttons lead. The
 * main looper only moves when a test idles it, so typing progress follows the virtual clock.
 */
package com.dallalin.popop.sogaeting;

import static com.dallalin.popop.sogaeting.StartActivityTest.saveScores;
import static com.dallalin.popop.sogaeting.StartActivityTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EndingActivityTest {
    private EndingActivity end(String record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndingActivity.class);
        intent.putExtra("KeyName", record);
        return Robolectric.buildActivity(EndingActivity.class, intent).setup().get();
    }

    private static String text(EndingActivity end, int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }

    @Test
    public void showsScoresAndTypesTheRecord() {
        // With 40, 100 and 70 saved in that order, the last game reads 70, the best 100, and the
        // verdict is the one for 70.
        saveScores(40, 100, 70);
        EndingActivity end = end("abcd");
        assertEquals("70", text(end, R.id.count_txt));
        assertEquals("100", text(end, R.id.best_txt));
        assertEquals("70", text(end, R.id.now_nono));
        assertEquals("어쩌면 나한테 관심이 있는 것 같기도?", text(end, R.id.conclude_txt));

        // 150 ms of virtual time types only the first character.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("a", text(end, R.id.lastText));
        // The first tap on the text leaves it as it is and the second shows the whole record; the
        // next 75 ms change nothing, so typing has stopped.
        end.findViewById(R.id.lastText).performClick();
        assertEquals("a", text(end, R.id.lastText));
        end.findViewById(R.id.lastText).performClick();
        assertEquals("abcd", text(end, R.id.lastText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75));
        assertEquals("abcd", text(end, R.id.lastText));
        assertFalse(end.db.isOpen());

        end.findViewById(R.id.mainmenubutton).performClick();
        assertEquals(StartActivity.class.getName(), startedClass(end));
    }

    @Test
    public void layoutSkipsTypingOnlyFromTheSecondTap() {
        saveScores(50);
        EndingActivity end = end("abcd");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        View layout = end.findViewById(R.id.endinglayout);
        for (int tap = 0; tap < 2; tap++) {
            assertEquals("a", text(end, R.id.lastText));
            // Each tap is a raw down and up pair sent to the whole layout.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1, -1, 0));
        }
        assertEquals("abcd", text(end, R.id.lastText));
    }

    @Test
    public void verdictFollowsTheLastScore() {
        String[][] verdicts = {{"0", "뺨을 맞았다.."}, {"10", "30분만에 끝나버리고 말았다.."},
                {"30", "놀랍게도 아무일도 없었다."}, {"50", "그럭저럭 즐거운 시간을 보냈다."},
                {"100", "다음 약속을 잡는덴 성공했다!"}};
        for (String[] verdict : verdicts) {
            // An earlier 100 is saved first, so only the last score changes between cases; a new
            // screen is built each time to read it.
            saveScores(100, Integer.parseInt(verdict[0]));
            assertEquals(verdict[1], text(end(""), R.id.conclude_txt));
        }
    }

    @Test
    public void startButtonPlaysAgain() {
        saveScores(50);
        EndingActivity end = end("");
        end.findViewById(R.id.startbutton).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(end));
    }
}
