/*
 * Tests the fault locator Arizayeribul and the line map Hatharita on the test line with 8 poles.
 * The fault test enters two distances in kilometres and checks the pole pair, relay error, ratio
 * and the fault coordinates interpolated between two poles. It then opens the map and checks the
 * fault marker and the camera. The map tests check that there is one marker for each pole plus the
 * position marker, that a marker click toggles its info window, and that the map waits for the
 * location permission and stops its timer when destroyed.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArizaHaritaTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        Ortam.konum(39.9049, 32.8065);
    }

    private static GoogleMap harita(Hatharita ekran) {
        // The map is read only after the pole numbers have loaded, so the markers are already
        // placed.
        Ortam.bekle(() -> ekran.getDirekno().size() > 0);
        return ((SupportMapFragment) ekran.getSupportFragmentManager().findFragmentById(R.id.harita)).getMap();
    }

    private static List<String> basliklar(GoogleMap harita) {
        List<String> basliklar = new ArrayList<>();
        // Titles are kept in marker order, so index 0 is the first marker added.
        for (Marker m : harita.markers) basliklar.add(m.getTitle());
        return basliklar;
    }

    @Test
    public void faultLocatorFindsPolesErrorAndCoordinatesThenShowsThemOnTheMap() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        menu.findViewById(R.id.arizayerbul).performClick();
        Arizayeribul ariza = Ortam.sonraki(menu);
        // The line is 1370 m long, and the distances below are checked against this length.
        assertEquals("Hat uzunluğu:1370.0 metre", ((TextView) ariza.findViewById(R.id.hatbilgi)).getText().toString());

        // Pressing with empty fields must show a dialog instead of a result.
        ariza.findViewById(R.id.arizayerbul).performClick();
        assertEquals("Mesafeleri Giriniz!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Exactly at pole 3 (388 m) both neighbours are that one pole.
        ((EditText) ariza.findViewById(R.id.mesafe1)).setText("0.388");
        ((EditText) ariza.findViewById(R.id.mesafe2)).setText("0.8");
        ariza.findViewById(R.id.arizayerbul).performClick();
        // 0.388 km is 388 m, the position of pole 3, so the result must be pole 3's own
        // coordinates.
        assertTrue(((TextView) ariza.findViewById(R.id.arizabilgi)).getText().toString().endsWith("Koordinatları:39.9024 enlem, 32.8033 boylam"));

        ((EditText) ariza.findViewById(R.id.mesafe1)).setText("0.5");
        ((EditText) ariza.findViewById(R.id.mesafe2)).setText("0.8");
        // 0.5 km is 500 m, which falls between pole 3 at 388 m and pole 4 at 581 m.
        ariza.findViewById(R.id.arizayerbul).performClick();
        String[] bilgi = ((TextView) ariza.findViewById(R.id.arizabilgi)).getText().toString().split("\n");
        assertEquals("Merkez 1'e göre:4 / 104", bilgi[1]);
        assertEquals(" Merkez 2'ye göre:4 / 104", bilgi[2]);
        // The expected 70 m equals 1370 − (500 + 800), and 70 / 1370 ≈ 5.1%, which shows as %5.
        assertEquals("Röle Hatası: 70.0 m", bilgi[3]);
        assertEquals("Röle Oranı: %5", bilgi[4]);
        // 112 m past pole 3 (388 m) of the 193 m to pole 4 (581 m).
        double t = 112.0 / 193.0;
        // t ≈ 0.580, so the expected latitude is about 39.9024 + 0.0013 × 0.580 ≈ 39.90315.
        assertEquals("Arıza Koordinatları:" + (39.9024 + (39.9037 - 39.9024) * t) + " enlem, " + (32.8033 + (32.8048 - 32.8033) * t) + " boylam", bilgi[5]);

        ariza.findViewById(R.id.haritadagoster).performClick();
        Hatharita ekran = Ortam.sonraki(ariza);
        GoogleMap harita = harita(ekran);
        // The fault marker is the last one added.
        Marker arz = harita.markers.get(harita.markers.size() - 1);
        assertEquals("ARZ_", arz.getTitle());
        assertEquals(ekran.getArizayer().latitude, arz.getPosition().latitude, 1e-9);
        assertEquals(39.9024 + (39.9037 - 39.9024) * t, harita.cameraTarget.latitude, 1e-6);
        // The camera centres on the fault at zoom 15.
        assertEquals(15f, harita.cameraZoom, 0f);
        // The fault map shows no position marker.
        assertFalse(basliklar(harita).contains("Buradayım"));
    }

    @Test
    public void lineMapMarksEveryPoleAndThePosition() {
        hatdireksecimi secim = Ortam.hatDirekEkrani(Ortam.menu("ahmet", "1234"));
        secim.findViewById(R.id.btnharitadaac).performClick();
        GoogleMap harita = harita(Ortam.sonraki(secim));
        List<String> basliklar = basliklar(harita);
        // 9 markers: the position marker plus poles 1 to 8.
        assertEquals(9, basliklar.size());
        assertEquals("Buradayım", basliklar.get(0));
        // Pole titles read "1_101" through "8_108".
        for (int i = 1; i <= 8; i++) assertTrue(basliklar.contains(i + "_10" + i));
        Marker direk = harita.markers.get(1);
        // Pole icons are drawn 120 pixels wide.
        assertEquals(120, direk.getIcon().bitmap.getWidth());
        assertEquals(39.9049, harita.markers.get(0).getPosition().latitude, 1e-9);
        // On the line map the camera centres on the current position.
        assertEquals(39.9049, harita.cameraTarget.latitude, 1e-9);
        assertEquals(32.8065, harita.cameraTarget.longitude, 1e-9);

        // A first click opens the info window and a second click closes it.
        harita.click(direk);
        assertTrue(direk.isInfoWindowShown());
        harita.click(direk);
        assertFalse(direk.isInfoWindowShown());
    }

    @Test
    public void lineMapWaitsForThePermissionAndStopsItsTimerWhenClosed() {
        hatdireksecimi secim = Ortam.hatDirekEkrani(Ortam.menu("ahmet", "1234"));
        // The permissions are denied before the map opens, so it must request them with code 101.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        secim.findViewById(R.id.btnharitadaac).performClick();
        ActivityController<Hatharita> ekran = Robolectric.buildActivity(Hatharita.class, shadowOf(secim).getNextStartedActivity()).setup();
        assertEquals(101, shadowOf(ekran.get()).getLastRequestedPermission().requestCode);

        Ortam.konum(39.9049, 32.8065);
        // Granting the permission must place all 9 markers and queue message 0 on the handler.
        ekran.get().onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, harita(ekran.get()).markers.size());
        assertTrue(ekran.get().getHandler().hasMessages(0));

        ekran.pause().stop().destroy();
        // Destroying the activity must remove the pending message 0.
        assertFalse(ekran.get().getHandler().hasMessages(0));
    }
}
