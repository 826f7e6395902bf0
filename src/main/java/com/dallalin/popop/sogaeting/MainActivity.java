/*
 * Runs the quiz: onCreate builds every question from three parallel resource arrays, each with its
 * own random order of its four choices, and nextQuetion draws an unasked one onto the screen.
 * btnClick maps the pressed button back through that order, adds 10 for the right choice, extends
 * the record and draws again until all are asked. endGame then saves the score to the ranking
 * database and opens EndingActivity with the record.
 */
package com.dallalin.popop.sogaeting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    //question and its four choices
    TextView quetion_txt;
    Button[] answerbtns;

    Quetion[] quetions;
    Quetion now;
    /**
     * score grows by 10 per right choice; asked counts answered questions and numbers the next
     * one.
     */
    int score, asked;
    // Each question asked, in order, with the choice taken: what EndingActivity types out.
    String record = "";
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/NanumGothic.ttf");
        quetion_txt = (TextView) findViewById(R.id.quetion);
        quetion_txt.setTypeface(custom_font);
        answerbtns = new Button[]{(Button) findViewById(R.id.answer1), (Button) findViewById(R.id.answer2),
                (Button) findViewById(R.id.answer3), (Button) findViewById(R.id.answer4)};
        for (Button b : answerbtns)
            b.setTypeface(custom_font);

        // The choices stand four a question, in the order of the questions.
        Resources res = getResources();
        String[] texts = res.getStringArray(R.array.quetions);
        String[] answers = res.getStringArray(R.array.answers);
        int[] realanswers = res.getIntArray(R.array.realanswers);
        // The question count comes from texts; realanswers needs one entry per text, and answers
        // four, or the loop throws or copies null choices.
        quetions = new Quetion[texts.length];
        for (int i = 0; i < texts.length; i++) {
            Quetion q = new Quetion();
            q.quetion = texts[i];
            // Question i takes choices 4i to 4i+3, so question 2 gets answers[8] to answers[11].
            q.answers = Arrays.copyOfRange(answers, i * 4, i * 4 + 4);
            q.realanswernum = realanswers[i];
            List<Integer> order = new ArrayList<>(Arrays.asList(0, 1, 2, 3));
            Collections.shuffle(order, random);
            // answernumlist[k] is the choice that button k shows: with order 2, 0, 3, 1, the
            // second button shows answers[0].
            q.answernumlist = new int[4];
            for (int k = 0; k < 4; k++)
                q.answernumlist[k] = order.get(k);
            quetions[i] = q;
        }
        nextQuetion();
    }//end onCreate

    // Draws one of the questions not asked yet.
    void nextQuetion() {
        // Still-flagged questions are the unasked ones and the flag is cleared below, so none
        // repeats; with none left nextInt(0) throws, which is why btnClick stops at
        // quetions.length.
        List<Quetion> left = new ArrayList<>();
        for (Quetion q : quetions)
            if (q.IsFirst)
                left.add(q);
        now = left.get(random.nextInt(left.size()));
        now.IsFirst = false;
        now.quetion_num = asked + 1;

        quetion_txt.setText("Q" + now.quetion_num + ". " + now.quetion);
        for (int k = 0; k < 4; k++)
            answerbtns[k].setText(now.answers[now.answernumlist[k]]);
    }

    public void btnClick(View v) {
        for (int k = 0; k < 4; k++) {
            if (v.getId() == answerbtns[k].getId()) {
                // Undoes the shuffle: the button position becomes the question's own choice index,
                // which realanswernum is compared with.
                int chosen = now.answernumlist[k];
                if (chosen == now.realanswernum)
                    score += 10;
                record += quetion_txt.getText() + " - " + now.answers[chosen] + "\n";
                // asked grows before the check, so the last answer ends the game instead of
                // drawing from an empty list.
                asked++;
                if (asked < quetions.length)
                    nextQuetion();
                else
                    endGame();
                return;
            }
        }
    }

    // Saves the score as a new row of StartActivity's table and hands the record to EndingActivity.
    void endGame() {
        SQLiteDatabase db = openOrCreateDatabase("ranking", Context.MODE_PRIVATE, null);
        // Each finished game adds one row with only Count set; the table must already exist, as
        // nothing here creates it.
        db.execSQL("INSERT INTO TutorialsPoint(Count) VALUES(?);", new Object[]{score});
        db.close();

        Intent myIntent = new Intent(this, EndingActivity.class);
        myIntent.putExtra("KeyName", record);
        startActivity(myIntent);
        finish();
    }
}
