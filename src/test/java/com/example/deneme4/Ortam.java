package com.example.deneme4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import sunucu.Sunucu;

/** Test support: the server stand-in, the host's location fix, and the screens a user goes through. */
final class Ortam {
    private Ortam() {}

    static void sunucu() {
        Sunucu.baslat();
        System.clearProperty("sunucu.versiyon");
    }

    /** The host's part: a fix from the GPS provider, with the permission granted. */
    static void konum(double enlem, double boylam) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(enlem);
        konum.setLongitude(boylam);
        konum.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, konum);
    }

    /** Runs the main thread until the condition holds, letting background work go on. */
    static void bekle(BooleanSupplier kosul) {
        for (int i = 0; i < 400 && !kosul.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", kosul.getAsBoolean());
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T sonraki(Activity onceki) {
        Intent intent = shadowOf(onceki).getNextStartedActivity();
        try {
            Class<T> sinif = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(sinif, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Giris girisEkrani(String kullaniciadi, String sifre) {
        Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
        ((android.widget.EditText) giris.findViewById(R.id.kullaniciadi)).setText(kullaniciadi);
        ((android.widget.EditText) giris.findViewById(R.id.kullanicisifre)).setText(sifre);
        giris.findViewById(R.id.buttongiris).performClick();
        return giris;
    }

    /** Logs in and opens the menu; with no lines stored it waits for their download. */
    static anamenu menu(String kullaniciadi, String sifre) {
        anamenu menu = sonraki(girisEkrani(kullaniciadi, sifre));
        bekle(() -> !menu.guncelleniyor && say("Select * from hatlar") > 0);
        return menu;
    }

    /** Presses a button of the dialog shown last. */
    static void dialog(int dugme) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(dugme)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(dugme);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int say(String sorgu, String... degerler) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery(sorgu, degerler)) {
            return c.getCount();
        }
    }
}
