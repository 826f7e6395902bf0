/*
 * Robolectric tests of the intro screen: its music plays at once, and 1200 ms of virtual time
 * after onCreate it opens StartActivity, finishes and releases the player, while leaving earlier
 * releases the player and starts nothing.
 */
package com.dallalin.popop.sogaeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

// Also the way to start the app here: mvn -q test -Dtest=IntroActicityTest
@RunWith(RobolectricTestRunner.class)
public class IntroActicityTest {
    @Test
    public void opensStartScreenAfterIntro() {
        // Gives every data source a 300 ms length and no preparation delay, so the shadow player
        // can load the intro's music.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        long created = SystemClock.uptimeMillis();
        IntroActicity intro = Robolectric.setupActivity(IntroActicity.class);
        MediaPlayer player = intro.mediaPlayer;
        assertEquals(State.STARTED, shadowOf(player).getState());

        // Drawing the first frames moves the clock on, so wait from the time of onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1199 - SystemClock.uptimeMillis()));
        // Nothing at 1199 ms and StartActivity one millisecond later pins the delay at exactly
        // 1200 ms.
        assertNull(shadowOf(intro).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(StartActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // END is the state after release, so the player is freed, not merely stopped.
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void leavingEarlyStopsMusicAndStaysOff() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ActivityController<IntroActicity> controller = Robolectric.buildActivity(IntroActicity.class).setup();
        MediaPlayer player = controller.get().mediaPlayer;
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());

        // Waiting past 1200 ms still starts nothing, so leaving drops the pending move to the
        // start screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
