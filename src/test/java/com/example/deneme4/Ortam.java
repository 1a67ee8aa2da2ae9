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
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kamera.KameraShadow;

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
        for (int i = 0; i < 400 && !tutuyor(kosul); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", kosul.getAsBoolean());
    }

    /** A table the download is dropping and refilling meanwhile counts as "not yet". */
    private static boolean tutuyor(BooleanSupplier kosul) {
        try {
            return kosul.getAsBoolean();
        } catch (SQLiteException e) {
            return false;
        }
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

    /** The menu's next location tick, then its photo button: the line/pole screen on the nearest pole. */
    static hatdireksecimi hatDirekEkrani(anamenu menu) {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        menu.findViewById(R.id.secfotomenu).performClick();
        hatdireksecimi ekran = sonraki(menu);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ekran;
    }

    /** The photo screen for pole 105 ("5" on line Yeşilyurt), reached from the menu as a user does. */
    static Fotocekimi fotoEkrani(String kullaniciadi, String sifre) {
        konum(39.9049, 32.8065);
        hatdireksecimi secim = hatDirekEkrani(menu(kullaniciadi, sifre));
        secim.findViewById(R.id.btnfotocek).performClick();
        return sonraki(secim);
    }

    /** Takes a picture through the Kamera screen and hands its result back; returns that result. */
    static Intent kameraCek(Fotocekimi foto) {
        foto.findViewById(R.id.fotoekle2).performClick();
        Intent istek = shadowOf(foto).peekNextStartedActivityForResult().intent;
        Kamera kamera = sonraki(foto);
        kamera.findViewById(R.id.fotografcek).performClick();
        assertTrue(kamera.isFinishing());
        shadowOf(foto).receiveResult(istek, shadowOf(kamera).getResultCode(), shadowOf(kamera).getResultIntent());
        // A second apart, as a user takes them: names carry the time stamp.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(kamera).getResultIntent();
    }

    /** Picks an image in the gallery; the picker's answer is the host's part. */
    static void galeridenSec(Fotocekimi foto, String uri) {
        foto.<BottomNavigationView>findViewById(R.id.altmenu).setSelectedItemId(R.id.galeridenekle);
        Intent istek = shadowOf(foto).getNextStartedActivityForResult().intent;
        Uri resim = Uri.parse(uri);
        shadowOf(foto.getContentResolver()).registerInputStreamSupplier(resim, () -> new ByteArrayInputStream(KameraShadow.jpeg()));
        shadowOf(foto).receiveResult(istek, Activity.RESULT_OK, new Intent().setData(resim));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last. */
    static void dialog(int dugme) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(dugme)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(dugme);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the photo screen's list from its menu item; returns the menu it opens. */
    static anamenu kaydet(Fotocekimi foto) {
        foto.findViewById(R.id.fotokaydet).performClick();
        dialog(AlertDialog.BUTTON_POSITIVE);
        return sonraki(foto);
    }

    /** What the server stand-in answers to a GET. */
    static byte[] getir(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int say(String sorgu, String... degerler) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery(sorgu, degerler)) {
            return c.getCount();
        }
    }
}
