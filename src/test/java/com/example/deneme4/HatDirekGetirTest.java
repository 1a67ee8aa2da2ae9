/*
 * Checks how anamenu fills the "hatlar", "direkler" and "direksira" tables for the logged-in
 * user's area and how its update button replaces them. The test plants an extra line and pole,
 * reopens the menu at a fix beside that pole so its location tick reports it as nearest, then runs
 * the update and checks that the planted rows are gone and the nearest pole comes from the new
 * download.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HatDirekGetirTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        // A GPS fix has to be in place before the menu starts, since its ticks read the last known
        // location.
        Ortam.konum(39.9049, 32.8065);
    }

    @Test
    public void menuDownloadsOnlyTheUsersAreaAndUpdateReplacesIt() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        assertEquals(2, Ortam.say("Select * from hatlar"));
        // Line Karakaya and pole 301 lie outside ahmet's area and must not be downloaded.
        assertEquals(0, Ortam.say("Select * from hatlar where hatadi=?", "Karakaya"));
        assertEquals(11, Ortam.say("Select * from direkler"));
        assertEquals(0, Ortam.say("Select * from direkler where direkid=?", "301"));
        assertEquals(12, Ortam.say("Select * from direksira"));

        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", 0, null);
        db.execSQL("INSERT INTO hatlar ('hatid','hatadi') VALUES ('9','Eski')");
        // The pole sits 0.0001° of latitude north of the fix set below, about 11.1 m, shown below
        // as "11 metre". Its hatid column holds the text "Eski", which is what the nearest-pole
        // text shows as the line.
        db.execSQL("INSERT INTO direkler ('direkid','hatid','direkx','direky','direkadi') VALUES ('999','Eski','39.9101','32.8200','99')");
        // Opened again, the menu reads its pole lists from these tables on its first tick.
        Ortam.konum(39.9100, 32.8200);
        // The stored session makes the new Giris start anamenu, and sonraki opens it.
        anamenu yeni = Ortam.sonraki(Robolectric.buildActivity(Giris.class).setup().get());
        ShadowLooper.idleMainLooper();
        TextView yakin = yeni.findViewById(R.id.koorbilgi);
        assertEquals("Yakındaki Hat/Direk\nEski\n99 numara (11 metre)", yakin.getText().toString());

        yeni.findViewById(R.id.btndirekguncelle).performClick();
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        // Waits for the refill and the end of the update. Ortam.bekle counts an SQLiteException,
        // thrown while the tables are dropped and refilled, as "not yet".
        Ortam.bekle(() -> Ortam.say("Select * from hatlar") == 2 && !yeni.guncelleniyor);
        assertEquals(0, Ortam.say("Select * from hatlar where hatadi=?", "Eski"));
        assertEquals(11, Ortam.say("Select * from direkler"));
        // The next tick looks among the new poles.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // With "Eski" gone, the nearest pole is now pole 8 of Yeşilyurt from the downloaded set.
        assertEquals("Yakındaki Hat/Direk\nYeşilyurt\n8 numara (736 metre)", yakin.getText().toString());
    }
}
