/*
 * A single end-to-end test of the pole photo browser DirekFotoBak. Two users each store photos of
 * pole 102 and upload them through the real upload screen, then the second user opens the browser.
 * The test checks the toast shown without a network, the line and pole spinners and filtering by
 * grade. It also checks a card's contents, the full-size view intent and that only the viewer's
 * own photo can be deleted. Deleting removes the photo from the list, from the server's list and
 * from the server's files.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kamera.KameraShadow;

@RunWith(RobolectricTestRunner.class)
public class DirekFotoBakTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        Ortam.konum(39.9049, 32.8065);
    }

    /** Logs in, stores the photos as the photo screen does (pole, grade, note), uploads them, logs out. */
    private static void yukle(String kullaniciadi, String sifre, String... direkOnemNot) throws IOException {
        anamenu menu = Ortam.menu(kullaniciadi, sifre);
        Context context = RuntimeEnvironment.getApplication();
        // The arguments come in threes (pole id, grade, note), so i takes the values 0, 3 and so
        // on.
        for (int i = 0; i < direkOnemNot.length; i += 3) {
            // Named as Kamera names photos from the pole label, which holds a '+'.
            File dosya = new File(context.getFilesDir(), Fotocekimi.Companion.isimduzelt(kullaniciadi + " " + i + " (" + direkOnemNot[i] + ") T +0.jpg"));
            Files.write(dosya.toPath(), KameraShadow.jpeg());
            // yuklendi '0' makes the upload screen pick the row up, and boyut is the file length
            // in bytes.
            context.openOrCreateDatabase("direkler", 0, null).execSQL("INSERT INTO fotolar ('fotoadi','kayityer','direkid','yuklendi','onem','zaman','aciklama','boyut','kamerami','direkno') VALUES (?,?,?,'0',?,?,?,?,'1',?)",
                    new Object[]{dosya.getName(), Uri.fromFile(dosya).toString(), direkOnemNot[i], direkOnemNot[i + 1],
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), direkOnemNot[i + 2], dosya.length(), direkOnemNot[i]});
        }
        menu.findViewById(R.id.secfotoyukle).performClick();
        fotoyukleme yukleme = Ortam.sonraki(menu);
        yukleme.findViewById(R.id.yuklemebaslat).performClick();
        TextView bilgi = yukleme.findViewById(R.id.yuklebilgi);
        // The wait ends only when the final tally reports no failures.
        Ortam.bekle(() -> bilgi.getText().toString().endsWith(" 0 fotoğraf yüklenemedi."));
        // Going back to the menu and logging out leaves no session, so the next call can log in as
        // another user.
        yukleme.onBackPressed();
        menu = Ortam.sonraki(yukleme);
        menu.findViewById(R.id.cikis).performClick();
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** The cards of the list once the fetch has brought this many, each made by its adapter as the list makes it. */
    private static List<View> kartlar(ListView liste, int sayi) {
        // After the count matches, the looper is idled so pending view updates run.
        Ortam.bekle(() -> liste.getAdapter().getCount() == sayi);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> kartlar = new ArrayList<>();
        // With a null convertView, getView builds a new card for each position.
        for (int i = 0; i < liste.getAdapter().getCount(); i++) kartlar.add(liste.getAdapter().getView(i, null, liste));
        return kartlar;
    }

    private static String metin(View kart, int id) {
        return ((TextView) kart.findViewById(id)).getText().toString();
    }

    private static void sec(Spinner spinner, String oge) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // If no item matches, the selection stays as it was.
            if (spinner.getItemAtPosition(i).equals(oge)) spinner.setSelection(i);
        }
        // Idling lets the spinner's selection listener run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesFiltersOpensAndDeletesOnlyOwnPhotos() throws IOException {
        // The first user uploads two photos of pole 102, one with grade 0 and one with grade 3.
        yukle("ayse", "abcd", "102", "0", "Ayşe normal", "102", "3", "Ayşe arıza");
        yukle("ahmet", "1234", "102", "0", "Ahmet normal");
        anamenu menu = Ortam.menu("ahmet", "1234");

        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ag = cm.getActiveNetworkInfo();
        // With no active network, the button must show a toast and leave the menu open.
        shadowOf(cm).setActiveNetworkInfo(null);
        menu.findViewById(R.id.fotograflarabak).performClick();
        assertEquals("İnternet Bağlantısı Yok!", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(ag);
        menu.findViewById(R.id.fotograflarabak).performClick();
        DirekFotoBak bak = Ortam.sonraki(menu);
        Spinner hatlar = bak.findViewById(R.id.listhatlar);
        ListView liste = bak.findViewById(R.id.direkfotobaklistesi);
        // The first entry of the line spinner covers all lines.
        assertEquals("Tüm Hatlar", hatlar.getItemAtPosition(0));

        sec(hatlar, "Çamlık");
        sec(hatlar, "Yeşilyurt");
        Spinner direkler = bak.findViewById(R.id.listdirekler);
        // After the line is chosen, the pole spinner lists 9 entries.
        assertEquals(9, direkler.getCount());
        sec(direkler, "2 102 T");
        // Three photos of pole 102 from both users.
        List<View> kartlar = kartlar(liste, 3);

        // The choice is handled at once; the fetch it starts does not hold up the screen.
        ((Spinner) bak.findViewById(R.id.listonem)).setSelection(1);
        // This runs at most 50 tasks until the chosen grade is reported as "Arıza".
        for (int i = 0; i < 50 && !bak.getSecilenonem().equals("Arıza"); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // The list still holds 3 entries right after the choice, because the fetch has not
        // finished.
        assertEquals(3, liste.getAdapter().getCount());
        // Only the grade-3 photo passes the filter.
        kartlar = kartlar(liste, 1);
        View kart = kartlar.get(0);
        assertEquals("Açıklama:Ayşe arıza", metin(kart, R.id.fotoaciklama));
        assertEquals("EİH:Yeşilyurt", metin(kart, R.id.hatadi));
        assertEquals("Direk No:2", metin(kart, R.id.direkno));
        assertEquals("Yükleyen:Ayşe Demir", metin(kart, R.id.yukleyiciad));
        // The photo was stored moments ago, so it is 0 days old.
        assertTrue(metin(kart, R.id.fotozaman).endsWith(" (0 gün önce)"));
        assertEquals("Tehlikeli", metin(kart, R.id.onem));
        // The card is another user's photo, so its delete button is disabled.
        assertFalse(kart.findViewById(R.id.fotokartsil).isEnabled());
        Ortam.bekle(() -> ((ImageView) liste.getChildAt(0).findViewById(R.id.direkfoto)).getDrawable() instanceof BitmapDrawable);
        // The image loaded into the list's first row is 200 pixels wide.
        assertEquals(200, ((BitmapDrawable) ((ImageView) liste.getChildAt(0).findViewById(R.id.direkfoto)).getDrawable()).getBitmap().getWidth());

        liste.getChildAt(0).findViewById(R.id.direkfoto).performClick();
        Intent tam = shadowOf(bak).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tam.getAction());
        assertEquals("https://app-server.example/android/fotograf/ayse_3_(102)_T_+0.jpg", tam.getDataString());
        assertEquals("image/*", tam.getType());

        sec(bak.findViewById(R.id.listonem), "Tümü");
        for (View k : kartlar(liste, 3)) {
            if (metin(k, R.id.fotoaciklama).equals("Açıklama:Ahmet normal")) {
                // Only the viewer's own photo has an enabled delete button.
                assertTrue(k.findViewById(R.id.fotokartsil).isEnabled());
                k.findViewById(R.id.fotokartsil).performClick();
            }
        }
        // The click returns before the server answers; the card goes once it has.
        AlertDialog sil = (AlertDialog) ShadowDialog.getLatestDialog();
        sil.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This runs tasks until the confirmation dialog closes, at most 50 of them.
        for (int i = 0; i < 50 && sil.isShowing(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // The dialog is gone but the list still has 3 cards, so removal waits for the server's
        // answer.
        assertEquals(3, liste.getAdapter().getCount());
        Ortam.bekle(() -> liste.getAdapter().getCount() == 2);
        // The server's list is queried directly with the same pole, line and grade filters, with
        // the values URL-encoded.
        String sunucuda = new String(Ortam.getir("https://app-server.example/android/direkfotogetir.php?direkid=102&hatadi=Ye%C5%9Filyurt&onem=T%C3%BCm%C3%BC"), "UTF-8");
        assertFalse(sunucuda.contains("Ahmet normal"));
        // The deleted photo's file must be gone from the server's storage too.
        assertFalse(new File("target/sunucu-fotolar/ahmet_0_(102)_T_+0.jpg").exists());
        // The other user's photo of the same pole must remain.
        assertTrue(sunucuda.contains("Ayşe normal"));
    }
}
