/*
 * Shows the intro layout full screen, plays the thump1 sound and after 1.2 s opens StartActivity
 * with a fade, closing itself. The delayed post and the player are both cleaned up in onDestroy if
 * the intro ends before the delay runs out.
 */
package com.dallalin.popop.sogaeting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class IntroActicity extends AppCompatActivity {
    Handler h;
    //음악
    MediaPlayer  mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intro_layout);

        h= new Handler();
        // mrun opens the start screen after 1200 ms; onDestroy removes this post so it cannot fire
        // once the activity is gone.
        h.postDelayed(mrun,1200);


        //intro music
        mediaPlayer = MediaPlayer.create(this,R.raw.thump1);
        mediaPlayer.start();
    }
    Runnable mrun = new Runnable() {
        @Override
        public void run() {

            Intent i = new Intent(IntroActicity.this, StartActivity.class);
            startActivity(i);
            // The player is released here, or in onDestroy when the intro is left first, and then
            // nulled, so nothing may touch it afterwards.
            finish();
            //release할때
            mediaPlayer.release();
            //release 후 초기화
            mediaPlayer = null;

            // Called right after startActivity and finish, so the switch fades instead of using
            // the default animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h.removeCallbacks(mrun);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
