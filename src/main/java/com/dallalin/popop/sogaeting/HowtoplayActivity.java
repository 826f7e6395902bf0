/*
 * Full-screen rules page that draws its rules text and main-menu button in the bundled NanumGothic
 * font; a press on that button, routed to btnClick, opens StartActivity again and closes this
 * page.
 */
package com.dallalin.popop.sogaeting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class HowtoplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //title 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_howtoplay);

        // One Typeface is loaded from assets and shared by both views.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/NanumGothic.ttf");
        ((TextView) findViewById(R.id.rules)).setTypeface(custom_font);
        ((Button) findViewById(R.id.mainmenubutton)).setTypeface(custom_font);
    }

    public void btnClick(View v) {
        // StartActivity finished itself when it opened this screen, so open it again.
        if (v.getId() == R.id.mainmenubutton) {
            Intent myIntent = new Intent(this, StartActivity.class);
            startActivity(myIntent);
            // finish takes this page off the back stack, so Back from the new start screen doesn't
            // return here.
            finish();
        }
    }
}
