/*
 * Checks the upload screen fotoyukleme end to end. Each test takes camera pictures of pole 105,
 * saves them through Ortam.kaydet to reach anamenu, and then opens the upload screen from the
 * menu's upload entry. yuklemeEkrani holds that shared path: it checks the waiting count on the
 * menu and on the screen, starts the upload and waits for the summary. Results are read from the
 * status text, from the "fotolar" yuklendi column, and from the test server's photo listing and
 * stored files.
 */
package com.example.deneme4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FotoyuklemeTest {

    private Fotocekimi foto;

    @Before
    public void setUp() {
        Ortam.sunucu();
        foto = Ortam.fotoEkrani("ahmet", "1234");
    }

    /**
     * bekleyen is the expected waiting count as text, and it must match both the menu label and
     * the upload screen's opening message.
     */
    private fotoyukleme yuklemeEkrani(anamenu menu, String bekleyen) {
        assertTrue(((TextView) menu.findViewById(R.id.secfotoyukle)).getText().toString().contains("(" + bekleyen + " adet"));
        menu.findViewById(R.id.secfotoyukle).performClick();
        fotoyukleme yukleme = Ortam.sonraki(menu);
        assertEquals(bekleyen + " fotoğraf yüklenmeyi bekliyor.", bilgi(yukleme));
        yukleme.findViewById(R.id.yuklemebaslat).performClick();
        // The upload runs off the main thread. bekle idles the main looper and sleeps 25 ms up to
        // 400 times, about ten seconds, before failing with "timed out".
        Ortam.bekle(() -> bilgi(yukleme).contains("yüklendi,"));
        return yukleme;
    }

    private static String bilgi(fotoyukleme yukleme) {
        return ((TextView) yukleme.findViewById(R.id.yuklebilgi)).getText().toString();
    }

    @Test
    public void uploadSendsEachWaitingPhotoAndMarksIt() throws Exception {
        // Two separate pictures: kameraCek advances the clock a second after each one, so their
        // stamped names differ.
        File[] dosyalar = {
                new File(Uri.parse(Ortam.kameraCek(foto).getStringExtra("fotoyer")).getPath()),
                new File(Uri.parse(Ortam.kameraCek(foto).getStringExtra("fotoyer")).getPath())};
        fotoyukleme yukleme = yuklemeEkrani(Ortam.kaydet(foto), "2");
        assertEquals("2 fotoğraf yüklendi, 0 fotoğraf yüklenemedi.", bilgi(yukleme));
        assertEquals(2, Ortam.say("Select * from fotolar where yuklendi=1"));

        // Asks the server for the pole 105 photos on line Yeşilyurt, with the importance filter
        // passed already percent-encoded, and takes the "direkfotolar" array.
        JSONArray liste = new JSONObject(new String(Ortam.getir("https://app-server.example/android/direkfotogetir.php?direkid=105&hatadi="
                + URLEncoder.encode("Yeşilyurt", "UTF-8") + "&onem=T%C3%BCm%C3%BC"), StandardCharsets.UTF_8)).getJSONArray("direkfotolar");
        for (File dosya : dosyalar) {
            JSONObject kayit = null;
            // Matches records to local files by name. A file missing from the listing leaves kayit
            // null, which ends the test at the next line.
            for (int i = 0; i < liste.length(); i++) {
                if (liste.getJSONObject(i).getString("direkfotoad").equals(dosya.getName())) kayit = liste.getJSONObject(i);
            }
            assertEquals("ahmet", kayit.getString("direkyukleyiciad"));
            assertEquals("Ahmet Yılmaz", kayit.getString("direkyukleyicitamad"));
            assertEquals("5", kayit.getString("direkno"));
            // The server keeps the pole's full line list, the same "Yeşilyurt,Çamlık" that the
            // line/pole screen shows.
            assertEquals("Yeşilyurt,Çamlık", kayit.getString("hatadi"));
            assertEquals("0", kayit.getString("direkfotoonem"));
            assertEquals(String.valueOf(dosya.length()), kayit.getString("direkfotoboyut"));
            // The server's copy must be byte for byte the file on the phone.
            assertArrayEquals(Files.readAllBytes(dosya.toPath()), Ortam.getir("https://app-server.example/android/fotograf/" + dosya.getName()));
        }

        // Back on the menu nothing waits any more.
        yukleme.onBackPressed();
        // Going back starts anamenu again, and it recounts the waiting photos.
        anamenu menu = Ortam.sonraki(yukleme);
        assertTrue(((TextView) menu.findViewById(R.id.secfotoyukle)).getText().toString().contains("(0 adet / 0 mb"));
    }

    @Test
    public void failedUploadLeavesItsRowWaiting() {
        File dosya = new File(Uri.parse(Ortam.kameraCek(foto).getStringExtra("fotoyer")).getPath());
        anamenu menu = Ortam.kaydet(foto);
        // Removing the JPEG after saving leaves a waiting row whose file can't be sent.
        dosya.delete();
        fotoyukleme yukleme = yuklemeEkrani(menu, "1");
        assertEquals("0 fotoğraf yüklendi, 1 fotoğraf yüklenemedi.", bilgi(yukleme));
        // A failed upload keeps its row at yuklendi=0 so it can be tried again.
        assertEquals(1, Ortam.say("Select * from fotolar where yuklendi=0"));
    }
}
