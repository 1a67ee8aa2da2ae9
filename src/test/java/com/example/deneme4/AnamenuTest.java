/*
 * Robolectric tests of the main menu anamenu, driven through the helper Ortam for the server, the
 * location fix and the login steps. They cover the header texts, the nearest-pole lookup as the
 * fix moves, and the settings dialog when location is off. They also cover the version check,
 * which either offers a new APK or drops the tables and closes, and the two confirmations that
 * clear photo data or log out. The system property sunucu.versiyon changes the version the app is
 * told about, and it is cleared after each test so it cannot affect the next.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnamenuTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        // Each test starts with the fix at these coordinates, which the lookup test expects to be
        // at a pole.
        Ortam.konum(39.9049, 32.8065);
    }

    @After
    public void tearDown() {
        // Without this, a version set by one test would carry over into later tests.
        System.clearProperty("sunucu.versiyon");
    }

    private static String metin(anamenu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /** Starts the app again: with the session stored, the login screen opens the menu. */
    private static anamenu yenidenAc() {
        // Giris with a stored session opens the menu at once, so this returns a freshly started
        // menu.
        return Ortam.sonraki(Robolectric.buildActivity(Giris.class).setup().get());
    }

    /** Saves one camera photo of pole 105 and returns the menu that opens after it. */
    private static anamenu fotoBekleyenMenu() {
        Fotocekimi foto = Ortam.fotoEkrani("ahmet", "1234");
        Ortam.kameraCek(foto);
        return Ortam.kaydet(foto);
    }

    @Test
    public void overviewShowsUserAreaCountsAndWaitingPhotos() {
        anamenu menu = fotoBekleyenMenu();
        assertEquals("Ahmet Yılmaz", metin(menu, R.id.anamenukullaniciadi));
        assertEquals("Batı", metin(menu, R.id.anamenusorumlu_yer));
        // Line and pole counts for the logged-in user's area.
        assertEquals("Hat Sayısı:2 Direk Sayısı:11", metin(menu, R.id.bilgi));
        // The single photo saved by fotoBekleyenMenu shows as 1 waiting, with its size shown as 0
        // mb.
        assertEquals("Fotoğraf Yükle \n(1 adet / 0 mb bekliyor.)", metin(menu, R.id.secfotoyukle));
    }

    @Test
    public void nearestPoleFollowsTheFix() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        // Five seconds of looper time let the periodic lookup run at least once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Yakındaki Hat/Direk\nYeşilyurt\n5 numara (0 metre)", metin(menu, R.id.koorbilgi));

        // Moving the fix should move the nearest pole from 5 to 7, at 14 metres.
        Ortam.konum(39.9074, 32.8100);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Yakındaki Hat/Direk\nYeşilyurt\n7 numara (14 metre)", metin(menu, R.id.koorbilgi));
    }

    @Test
    public void withoutLocationTheLookupOffersTheSettings() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        // With location switched off, the next lookup must show the settings dialog instead of a
        // pole.
        shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Konum kapalı. Ayarlar açılsın mı?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void areaWithoutPolesKeepsTheLookupRunning() {
        // This user's area has no poles.
        anamenu menu = Ortam.sonraki(Ortam.girisEkrani("fatma", "4321"));
        // guncelleniyor going false means the menu's data update has finished.
        Ortam.bekle(() -> !menu.guncelleniyor);
        // Further lookups must run without a pole to compare against, and the counts stay at zero.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Hat Sayısı:0 Direk Sayısı:0", metin(menu, R.id.bilgi));
    }

    @Test
    public void otherServerVersionOffersTheNewApk() {
        Ortam.menu("ahmet", "1234");
        // The Kontrol log entry shows that the version check has run. With the matching version no
        // dialog may appear.
        Ortam.bekle(() -> !ShadowLog.getLogsForTag("Kontrol").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        System.setProperty("sunucu.versiyon", "1.1.342");
        Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
        // Only create() runs here, so the assertion below proves that onCreate does not wait for
        // the version reply.
        ActivityController<anamenu> acilis = Robolectric.buildActivity(anamenu.class, shadowOf(giris).getNextStartedActivity()).create();
        // The version is fetched in the background, so onCreate returns before its answer is handled.
        assertNull(ShadowDialog.getLatestDialog());
        anamenu menu = acilis.start().resume().visible().get();
        Ortam.bekle(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Güncel değil, yenisi indirilsin mi?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Accepting must start a view intent for the APK.
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        Intent indir = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, indir.getAction());
        // The download URL carries a time parameter.
        assertTrue(indir.getDataString().startsWith("https://server.example/android/app-debug.apk?time="));
    }

    @Test
    public void versionMinusOneDropsTablesAndCloses() {
        Ortam.menu("ahmet", "1234");
        System.setProperty("sunucu.versiyon", "-1");
        // Version -1 must drop the four tables, stop the repeating runnable and finish the menu.
        anamenu menu = yenidenAc();
        Ortam.bekle(menu::isFinishing);
        assertFalse(menu.handler.hasCallbacks(menu.runnable));
        assertEquals(0, Ortam.say("Select name from sqlite_master where name in ('fotolar','hatlar','oturum','direkler')"));
    }

    @Test
    public void clearPhotoDataAsksThenDropsPhotos() {
        anamenu menu = fotoBekleyenMenu();
        menu.findViewById(R.id.veritemizle).performClick();
        // Declining leaves the single photo row in place.
        Ortam.dialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, Ortam.say("Select * from fotolar"));

        menu.findViewById(R.id.veritemizle).performClick();
        // Confirming finishes the menu, stops its runnable and opens a new menu that shows no
        // waiting photos.
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
        assertFalse(menu.handler.hasCallbacks(menu.runnable));
        anamenu yeni = Ortam.sonraki(menu);
        assertEquals("Fotoğraf Yükle \n(0 adet / 0 mb bekliyor.)", metin(yeni, R.id.secfotoyukle));
    }

    @Test
    public void logoutDropsEverythingAndAsksForLogin() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        menu.findViewById(R.id.cikis).performClick();
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        // Logging out also drops direksira, on top of the tables that version -1 drops.
        assertEquals(0, Ortam.say("Select name from sqlite_master where name in ('fotolar','hatlar','oturum','direkler','direksira')"));
        Giris giris = Ortam.sonraki(menu);
        // With oturum gone, the login screen stays open and shows its form instead of jumping to
        // the menu.
        assertFalse(giris.isFinishing());
        assertTrue(giris.findViewById(R.id.buttongiris).isShown());
    }
}
