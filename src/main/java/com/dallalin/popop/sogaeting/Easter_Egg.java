/*
 * Shows a full-screen page with no title bar whose only set-up is drawing the eggtext view in the
 * NanumGothic font from the app's assets; it handles no input of its own.
 */
package com.dallalin.popop.sogaeting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Easter_Egg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window changes come before setContentView, because requestWindowFeature fails once
        // content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Back returns to StartActivity, which stays open under this screen.
        setContentView(R.layout.activity_easter_egg);
        ((TextView) findViewById(R.id.eggtext)).setTypeface(
                Typeface.createFromAsset(getAssets(), "fonts/NanumGothic.ttf"));
    }
}
