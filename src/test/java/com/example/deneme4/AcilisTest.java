/*
 * Checks the timing of the splash screen Acilis. After 4 seconds of main-looper time nothing has
 * been started yet. After the fifth second the login screen Giris has been started and the splash
 * is finishing.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AcilisTest {

    @Test
    public void splashOpensLoginAfterFiveSeconds() {
        // Frames of the splash animation would otherwise move the clock on by themselves.
        ShadowChoreographer.setPaused(true);
        Acilis acilis = Robolectric.buildActivity(Acilis.class).setup().get();
        // 4000 ms falls short of the delay, so no activity may be queued yet.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(acilis).peekNextStartedActivity());

        // This brings the total to 5000 ms, which is when the login screen must be started.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(acilis).getNextStartedActivity();
        assertEquals(Giris.class.getName(), next.getComponent().getClassName());
        assertTrue(acilis.isFinishing());
    }
}
