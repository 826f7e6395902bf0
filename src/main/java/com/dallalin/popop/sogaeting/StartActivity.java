/*
 * Builds the title screen. It creates the ranking table if needed, reads every Count value, and
 * shows the best score and the integer average of the last five, with a grade image and label
 * picked from that average. Button clicks open the game or the how-to screen and finish this one.
 * Repeated clicks on the sogating view count up, show toasts at set counts and finally open
 * Easter_Egg.
 */
package com.dallalin.popop.sogaeting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity {
    //textview
    TextView high,ranking_txt,recent,explain;

    //button
    Button start,howto;
    //db

    ArrayList<Integer> scroes;
    SQLiteDatabase db ;

    /**
     * Best score and average of the last five, both 0 when the table is empty.
     */
    int highscore,nowscroe;

    //easteregg count
    int count;

    //ranking pic
    ImageView ranking;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);

        high = (TextView)findViewById(R.id.highscore);
        ranking_txt = (TextView)findViewById(R.id.rankingtext);
        recent = (TextView)findViewById(R.id.recentscore);
        explain = (TextView) findViewById(R.id.explain);
        start = (Button) findViewById(R.id.startbutton);
        howto = (Button) findViewById(R.id.howtoplaybutton);

        ranking = (ImageView) findViewById(R.id.ranking);
        count = 0;

        scroes = new ArrayList<>();

        Typeface custom_font = Typeface.createFromAsset(getAssets(),"fonts/NanumGothic.ttf");

        high.setTypeface(custom_font);
        ranking_txt.setTypeface(custom_font);
        recent.setTypeface(custom_font);
        explain.setTypeface(custom_font);
        start.setTypeface(custom_font);
        howto.setTypeface(custom_font);

        db = openOrCreateDatabase("ranking",Context.MODE_PRIVATE,null);
        // Creating the table here means EndingActivity, which only reads it, finds it once this
        // screen has run. Count is column index 3, the one read below.
        db.execSQL("CREATE TABLE IF NOT EXISTS TutorialsPoint(Name VARCHAR,Age Integer,Job VARCHAR,Count Integer);");

        String sql = "select * from TutorialsPoint;";
        Cursor results = db.rawQuery(sql, null);
        results.moveToFirst();

        while(!results.isAfterLast()) {
            scroes.add(results.getInt(3));
            results.moveToNext();
        }
        results.close();
        db.close();


        // Highest Count value, or 0 with no rows.
        if(scroes.size()==0){
            highscore=0;
        }else {

            highscore = scroes.get(0);
            for (int i = 0; i < scroes.size(); i++) {
                if (highscore < scroes.get(i))
                    highscore = scroes.get(i);
            }
        }


        // Same average as on the ending screen: up to five values from the end, divided by how
        // many were summed. With 80, 90, 100, 110, 120 and 130 the last five sum to 550, giving
        // 110.
        if(scroes.size()!=0){
            for(int i=scroes.size()-1; i>=scroes.size()-5; i--){
                if(i<0)
                    break;
                nowscroe += scroes.get(i);
            }

            if (scroes.size() > 4) {
                nowscroe /= 5;
            }
            else{
                nowscroe /= scroes.size();
            }

        }
        else
            nowscroe=0;

        // Grade from the tens of the average: below 10 tree, 10-29 bronze, 30-49 silver, 50-69
        // gold, 70-99 platinum, 100 and above diamond.
        switch ( nowscroe/ 10){
            case 0 :
                ranking.setImageResource(R.drawable.tree);
                ranking_txt.setText("나무 등급");
                break;
            case 1 :
            case 2 :
                ranking.setImageResource(R.drawable.bronze);
                ranking_txt.setText("브론즈 등급");
                break;
            case 3 :
            case 4 :
                ranking.setImageResource(R.drawable.silver);
                ranking_txt.setText("실버 등급");
                break;
            case 5 :
            case 6 :
                ranking.setImageResource(R.drawable.gold);
                ranking_txt.setText("골드 등급");
                break;
            case 7 :
            case 8 :
            case 9 :
                ranking.setImageResource(R.drawable.platinum);
                ranking_txt.setText("플래티넘 등급");
                break;
            default :
                ranking.setImageResource(R.drawable.diamond);
                ranking_txt.setText("다이아몬드 등급");
                // Diamond becomes master only with at least 50 stored rows, so an average of 110
                // over 12 games stays diamond.
                if(scroes.size()>=50){
                    ranking.setImageResource(R.drawable.master);
                    ranking_txt.setText("마스터 등급");
                }
                break;
        }

        high.setText(highscore+"");
        recent.setText(nowscroe+"");


    }//end onCreate
    /**
     * Start and how-to each open their screen and finish this one, so back does not lead here.
     */
    public void btnClick(View v){

        if(v.getId() == R.id.startbutton){
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
        }

        if(v.getId() == R.id.howtoplaybutton){
            Intent myIntent = new Intent(this, HowtoplayActivity.class);
            startActivity(myIntent);
            finish();
        }

        // title star count
        if(v.getId() == R.id.sogating){
            // count lives only as long as this activity and starts at 0 in onCreate, so leaving
            // the screen resets the sequence.
            count++;
            switch(count)
            {
                // Only the exact counts listed react; clicks in between show nothing.
                case 10:
                    Toast.makeText(this, "아흣", Toast.LENGTH_LONG).show();
                    break;
                case 30:
                    Toast.makeText(this, "왜자꾸 만지세여", Toast.LENGTH_SHORT).show();
                    break;
                case 40:
                    Toast.makeText(this, "아핡..", Toast.LENGTH_SHORT).show();
                    break;
                case 70:
                    Toast.makeText(this, "조..ㅈ금만더", Toast.LENGTH_SHORT).show();
                    break;
                // Case 90 has no break, so the 90th click shows its toast and also opens
                // Easter_Egg, as the 100th does.
                case 90:
                    Toast.makeText(this, "가버렷!", Toast.LENGTH_SHORT).show();
                case 100:
                    Intent myIntent = new Intent(this,Easter_Egg.class);
                    startActivity(myIntent);
                    break;
            }

        }
    }
}
