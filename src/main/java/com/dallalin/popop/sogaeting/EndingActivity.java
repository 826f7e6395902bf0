/*
 * Shows the end-of-game screen. It reads every stored score from the ranking database and fills in
 * the best score, the last score and the average of the last five. It types the text passed in the
 * starting intent into tv, one character every 75 ms, and picks a closing line from the last
 * score's tens digit. Touches on the layout, or clicks on lastText, count once at first and
 * afterwards jump straight to the full text. An interstitial ad is requested during creation and
 * shown from the listener callback, and the two buttons move on to MainActivity or StartActivity
 * and close this screen.
 */
package com.dallalin.popop.sogaeting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;

import java.util.ArrayList;

public class EndingActivity extends AppCompatActivity 
        implements View.OnTouchListener, CaulyInterstitialAdListener {

    //타자기 안드로이드 연습

    LinearLayout layout;
    TextView tv;
    /**
     * Touches counted by onTouch and by the lastText branch of btnClick; while it is 0 the next
     * touch only counts, and any later touch shows the full text.
     */
    int count;
    /**
     * Drives the typing effect with its handler and runnable; it writes into the activity's tv,
     * not into itself, and the instance made in onCreate is never added to the layout.
     */
    public class Typerwriter extends TextView {
        private CharSequence mText;
        private int mIndex;
        private long mDelay = 500; //Default 500ms delay

        private Handler mHandler = new Handler();
        /**
         * Each run shows the first mIndex characters of mText and reposts itself while mIndex is
         * at most the length, so n characters take n+1 runs: for "Hi" it shows "", "H", "Hi", then
         * mIndex is 3 and posting stops.
         */
        private Runnable characterAdder = new Runnable() {
            @Override
            public void run() {
                tv.setText(mText.subSequence(0, mIndex++));
                if(mIndex <= mText.length()) {
                    mHandler.postDelayed(characterAdder, mDelay);
                }
            }
        };

        public Typerwriter(Context context) {
            super(context);
        }

        public Typerwriter(Context context, AttributeSet attrs) {
            super(context,attrs);
        }

        /**
         * Restarts typing from an empty tv; removing pending callbacks first keeps a second call
         * from interleaving with the first. mText must be non-null, since run calls subSequence
         * and length on it.
         */
        public void animateText(CharSequence text) {
            mText = text;
            mIndex = 0;

            tv.setText("");
            mHandler.removeCallbacks(characterAdder);
            mHandler.postDelayed(characterAdder, mDelay);
        }

        public void setCharacterDelay(long millis){
            mDelay = millis;
        }
    }

    SQLiteDatabase db;
    TextView counttxt,besttxt,nownono,Conclude;
    String data;
    Button mainbtn,startbtn;
    /**
     * Count values in cursor order; the last entries feed recentscroe and the five-score average.
     */
    ArrayList<Integer> scroes;
    int highscore,nowscroe,recentscroe;
    //Typface let
    Typeface custom_font;
    Typerwriter writer;

    private CaulyInterstitialAd interstitialAd;
    private CaulyAdView javaAdView;

    /**
     * 광고를 요청하기 위한 App Name
     */
    private static final String APP_CODE = "YOUR_CAULY_APP_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        custom_font = Typeface.createFromAsset(getAssets(),"fonts/NanumGothic.ttf");
        count =0;

        setContentView(R.layout.activity_end);

        // Registering this activity as listener means the result arrives in
        // onReceiveInterstitialAd, which shows the ad.
        CaulyAdInfo interstitialAdInfo = new CaulyAdInfoBuilder(APP_CODE).build();
        interstitialAd = new CaulyInterstitialAd();
        interstitialAd.setAdInfo(interstitialAdInfo);
        interstitialAd.setInterstialAdListener(this);
        interstitialAd.disableBackKey();
        interstitialAd.requestInterstitialAd(this);

        mainbtn = (Button) findViewById(R.id.mainmenubutton);
        startbtn = (Button) findViewById(R.id.startbutton);


//Typeface Let
        mainbtn.setTypeface(custom_font);
        startbtn.setTypeface(custom_font);

        // 타자기 안드로이드 연습 tv들
        layout = (LinearLayout) findViewById(R.id.endinglayout);
        // Touches anywhere on the ending layout are routed to onTouch.
        layout.setOnTouchListener(this);

        tv = (TextView) findViewById(R.id.lastText);
        tv.setTypeface(custom_font);

        counttxt = (TextView) findViewById(R.id.count_txt);
        counttxt.setTypeface(custom_font);

        besttxt = (TextView) findViewById(R.id.best_txt);
        besttxt.setTypeface(custom_font);

        scroes = new ArrayList<>();
        // Reads the table that StartActivity creates; column index 3 is its Count column. The
        // database is closed as soon as the rows are copied into scroes.
        db = openOrCreateDatabase("ranking", Context.MODE_PRIVATE, null);

        nownono= (TextView) findViewById(R.id.now_nono);
        nownono.setTypeface(custom_font);

        Conclude = (TextView) findViewById(R.id.conclude_txt);
        Conclude.setTypeface(custom_font);

        String sql = "select * from TutorialsPoint;";
        Cursor results = db.rawQuery(sql, null);
        results.moveToFirst();

        while (!results.isAfterLast()) {
            scroes.add(results.getInt(3));
            results.moveToNext();
        }
        results.close();
        db.close();

        // Plain maximum search over all scores, 0 when there are no rows.
        if (scroes.size() == 0) {
            highscore = 0;
        } else {

            highscore = scroes.get(0);
            for (int i = 0; i < scroes.size(); i++) {
                if (highscore < scroes.get(i))
                    highscore = scroes.get(i);
            }
        }

        if (scroes.size() != 0) {
            // Sums up to the last five scores walking back from the end, with the i<0 break
            // stopping early when fewer exist. Scores 40, 55, 70 sum to 165 and divide by 3 to 55;
            // with seven scores only the last five count and the sum is divided by 5, integer
            // division dropping any remainder.
            for (int i = scroes.size() - 1; i >= scroes.size() - 5; i--) {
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
        } else
            nowscroe = 0;

        // The last row's score is shown as the current result and also chooses the closing line
        // below.
        recentscroe=scroes.get(scroes.size()-1);

        Bundle bundle = this.getIntent().getExtras();
        // The text to type comes from the KeyName extra of the intent that started this screen.
        data = bundle.getString("KeyName");
        besttxt.setText(highscore + "");
        counttxt.setText(recentscroe +"");
        nownono.setText(nowscroe +"");

        //타자기효과
        writer = new Typerwriter(this);
        // At 75 ms per character a 40-character text needs 41 runs, finishing about 3.1 s after
        // animateText.
        writer.setCharacterDelay(75L);
        writer.animateText(data);
        // Makes tv scrollable so a long text can still be read once typed.
        tv.setMovementMethod(new ScrollingMovementMethod());


        // Integer division gives the tens digit: 35 gives 3 and the "nothing happened" line, while
        // 100 and above fall to the default.
        switch (recentscroe/10) {
            case 0:
                Conclude.setText("뺨을 맞았다..");
                break;
            case 1:
            case 2:
                Conclude.setText("30분만에 끝나버리고 말았다..");
                break;
            case 3:
            case 4:
                Conclude.setText("놀랍게도 아무일도 없었다.");
                break;
            case 5:
            case 6:
                Conclude.setText("그럭저럭 즐거운 시간을 보냈다.");
                break;
            case 7:
            case 8:
            case 9:
                Conclude.setText("어쩌면 나한테 관심이 있는 것 같기도?");
                break;
            default:
                Conclude.setText("다음 약속을 잡는덴 성공했다!");
                break;

        }


    }//end onCreate

    /**
     * Both navigation branches start the next screen and finish this one, so back does not return
     * here.
     */
    public void btnClick(View v) {

        if (v.getId() == R.id.startbutton) {
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
        }

        if (v.getId() == R.id.mainmenubutton) {
            Intent myIntent = new Intent(this, StartActivity.class);
            startActivity(myIntent);
            finish();
        }

        //타자기효과쪽 ontouch 효과 as same
        if (v.getId()==R.id.lastText) {
            // The first touch only raises count; from the second on, pending handler messages with
            // what 0 are removed and tv gets the whole text at once.
            if (count != 0) {
                writer.mHandler.removeMessages(0);
                tv.setText(data);
            }
            count++;
        }
    }
    // 타자기효과
    // 터치 이벤트 함수 : 글이 다 나오지 않았을 때 화면을 터치하면 바로 글을 출력해준다.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same skip rule as the lastText branch in btnClick, counting only the down event of each
        // touch. Returning true consumes the touch on the layout.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (count != 0) {
                writer.mHandler.removeMessages(0);
                tv.setText(data);
            }
            count++;
        }
        return true;
    }
    @Override
    public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean b) {
        // When b is true the received ad is shown right away; otherwise only a log line is
        // written.
        if (!b) {
            Log.d("CaulyExample", "free banner AD received.");
        } else {
            //광고 요청이 성공한 경우 광고 출력
            caulyInterstitialAd.show();
        }
    }

    @Override
    public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int i, String s) {

    }

    @Override
    public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {

    }

    @Override
    public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
        // Cancels the ad requested in onCreate when this callback fires.
        interstitialAd.cancel();
    }

    //back-key 제어
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    // onDestroy() 는 해당 액티비티가 종료될때 호출된다.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
