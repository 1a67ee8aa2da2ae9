/*
 * Runs the app from its launcher intent under Robolectric on a 360×640 dp xhdpi screen. It follows
 * each screen that finishes and hands off to the next until one stays open, then prints that
 * screen's class name and saves a PNG rendering of its window. Native graphics mode is what makes
 * the drawing produce real pixels. Sunucu.baslat brings up the server the app talks to before
 * anything starts.
 */
package com.example.deneme4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import sunucu.Sunucu;

/**
 * Starts the app as the launcher does (README: the start command): the manifest's launcher
 * activity, then each screen it opens, with the server stand-in up. Prints which screen shows and
 * writes a PNG of it to target/ekran.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Baslat {

    @Test
    public void baslat() throws Exception {
        Sunucu.baslat();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is built from the manifest, so the first screen is whatever the
        // manifest marks as the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity ekran = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Six seconds covers the splash screen's 5-second delay that AcilisTest checks.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The loop moves on only while the current screen is finishing and has started another,
        // and stops at the first screen that stays.
        while (ekran.isFinishing() && shadowOf(ekran).peekNextStartedActivity() != null) {
            ekran = Ortam.sonraki(ekran);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        System.out.println("Ekran: " + ekran.getClass().getSimpleName());

        View pencere = ekran.getWindow().getDecorView();
        // The bitmap is sized to the window's decor view.
        Bitmap resim = Bitmap.createBitmap(pencere.getWidth(), pencere.getHeight(), Bitmap.Config.ARGB_8888);
        pencere.draw(new Canvas(resim));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream cikti = new FileOutputStream("target/ekran.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            resim.compress(Bitmap.CompressFormat.PNG, 100, cikti);
        }
        System.out.println("PNG: target/ekran.png");
    }
}
