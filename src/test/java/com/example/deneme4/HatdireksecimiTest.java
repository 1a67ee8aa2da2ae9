/*
 * Checks the line/pole selection screen hatdireksecimi, reached from the menu at a fix on pole
 * 105. The line spinner starts with a prompt row and is preselected to the nearest pole's line and
 * pole, and the info text fills in afterwards. The tests then check that each button starts its
 * screen or intent with the selected line and pole, and that the photo button warns instead when
 * no pole is selected.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HatdireksecimiTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        Ortam.konum(39.9049, 32.8065);
    }

    @After
    public void tearDown() {
        // Clears the switch set by the second test so the other tests run with Robolectric's
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void nearestPolePreselectedThenEachActionStartsItsScreen() {
        // hatDirekEkrani lets the menu take a five-second location tick before opening this
        // screen, so the nearest pole is known.
        hatdireksecimi secim = Ortam.hatDirekEkrani(Ortam.menu("ahmet", "1234"));
        Spinner hatlar = secim.findViewById(R.id.listhatlar);
        Spinner direkler = secim.findViewById(R.id.listdirekler);
        TextView bilgi = secim.findViewById(R.id.direkbilgi);
        assertEquals("Hat Seçiniz", hatlar.getItemAtPosition(0));
        assertEquals("Yeşilyurt", hatlar.getSelectedItem());
        // The fix equals pole 105's own coordinates, shown below as "39.90490, 32.80650", so it is
        // the one preselected.
        assertEquals("5 (105) K +3", direkler.getSelectedItem());
        // The info text arrives later than the selection, so the test polls for it.
        Ortam.bekle(() -> bilgi.getText().toString().startsWith("Direk No: 5\n"));
        assertEquals("Direk No: 5\nHat: Yeşilyurt,Çamlık\nTip: K\nGövde İlavesi: +3\nKot: 860\nYükseklik: 15\nKoordinat: 39.90490, 32.80650",
                bilgi.getText().toString());

        secim.findViewById(R.id.btnkonumbul).performClick();
        Intent yol = shadowOf(secim).getNextStartedActivity();
        // The navigation intent carries the coordinates to five decimals and is bound to the
        // Google Maps package.
        assertEquals("google.navigation:q=39.90490,32.80650", yol.getDataString());
        assertEquals("com.google.android.apps.maps", yol.getPackage());

        // Position 2 is line Çamlık, as the photo intent below confirms; position 0 is the prompt.
        hatlar.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, direkler.getCount());
        // Changing the line reloads the pole spinner with Çamlık's four poles and selects its
        // first.
        assertEquals("4 (203) K + 0", direkler.getSelectedItem());
        Ortam.bekle(() -> bilgi.getText().toString().split("\n")[0].equals("Direk No: 4"));

        secim.findViewById(R.id.btnfotocek).performClick();
        Intent foto = shadowOf(secim).getNextStartedActivity();
        assertEquals(Fotocekimi.class.getName(), foto.getComponent().getClassName());
        // The photo screen gets the line name, the pole label and the pole id taken from that
        // label.
        assertEquals("Çamlık", foto.getStringExtra("hatadi"));
        assertEquals("4 (203) K + 0", foto.getStringExtra("direkno"));
        assertEquals("203", foto.getStringExtra("direkid"));

        secim.findViewById(R.id.btnharitadaac).performClick();
        Intent harita = shadowOf(secim).getNextStartedActivity();
        assertEquals(Hatharita.class.getName(), harita.getComponent().getClassName());
        assertEquals("Çamlık", harita.getStringExtra("hatadi"));

        // Going back to the prompt row leaves no line chosen, so the photo button shows a warning.
        hatlar.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        secim.findViewById(R.id.btnfotocek).performClick();
        assertEquals("Hat ve Direk Seçiniz.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void lineWithoutPolesWarnsInsteadOfOpeningThePhotoScreen() {
        // As on a phone, an empty pole list selects no row (Robolectric's own shortcut reports row 0).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        anamenu menu = Ortam.menu("ahmet", "1234");
        // Kavak is added after the download and has no poles, so its pole list is empty.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", 0, null)
                .execSQL("INSERT INTO hatlar ('hatid','hatadi') VALUES ('9','Kavak')");
        hatdireksecimi secim = Ortam.hatDirekEkrani(menu);
        Spinner hatlar = secim.findViewById(R.id.listhatlar);
        // Position 1 is expected to be Kavak, as the next assertion checks.
        hatlar.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kavak", hatlar.getSelectedItem());
        secim.findViewById(R.id.btnfotocek).performClick();
        assertEquals("Hat ve Direk Seçiniz.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
