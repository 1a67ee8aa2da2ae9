/*
 * Drives the photo screen of pole 105 through Robolectric. Each test starts the test server, logs
 * in as ahmet and reaches Fotocekimi through Ortam.fotoEkrani. It then adds pictures from the
 * Kamera screen (Ortam.kameraCek) or the gallery (Ortam.galeridenSec) and checks the list adapter,
 * the files on disk and the "fotolar" rows of the "direkler" database. The ListView taken in setUp
 * is the shared handle whose adapter and child rows every test reads after each addition. Saving
 * and deleting each pass through a confirmation dialog pressed with Ortam.dialog.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.example.deneme4.listviewgorunum.Fotoveriler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import kamera.KameraShadow;

@RunWith(RobolectricTestRunner.class)
public class FotocekimiTest {

    /**
     * A fresh photo screen for each test, built by setUp, so no test sees another's pictures.
     */
    private Fotocekimi foto;
    private ListView liste;

    @Before
    public void setUp() {
        // The server has to be up before fotoEkrani logs in, because the login and the menu's line
        // download both talk to it.
        Ortam.sunucu();
        foto = Ortam.fotoEkrani("ahmet", "1234");
        liste = foto.findViewById(R.id.direkfotolistesi);
    }

    @Test
    public void cameraPictureLandsInListAndOnDisk() {
        // kameraCek returns the Kamera screen's result intent, whose "ad" and "fotoyer" extras are
        // the ones the photo screen received.
        Intent sonuc = Ortam.kameraCek(foto);
        String ad = sonuc.getStringExtra("ad");
        // The name is the pole label "5 (105) K +3" with spaces turned into underscores, then a
        // 17-digit stamp and ".jpg". Passing the name as the message shows the actual value on
        // failure.
        assertTrue(ad, ad.matches("5_\\(105\\)_K_\\+3_\\d{17}\\.jpg"));
        assertEquals("1", sonuc.getStringExtra("yon"));

        assertEquals(1, liste.getAdapter().getCount());
        Fotoveriler veri = (Fotoveriler) liste.getAdapter().getItem(0);
        assertEquals(ad, veri.getFotoad());
        assertTrue(veri.getKamerami());
        // "fotoyer" is a file URI, and its path is the JPEG written to disk, which must carry the
        // same name and hold bytes.
        File dosya = new File(Uri.parse(sonuc.getStringExtra("fotoyer")).getPath());
        assertEquals(ad, dosya.getName());
        assertTrue(dosya.length() > 0);
        // Portrait pictures are turned: the 400x300 scaled preview becomes 300 wide.
        assertEquals(300, veri.getOnizleme().getWidth());
    }

    @Test
    public void savingWritesOneRowPerPhoto() {
        Ortam.kameraCek(foto);
        Ortam.galeridenSec(foto, "content://media/internal/images/media/7");
        // The newest photo is listed first, so after camera then gallery, child 1 is the camera
        // picture that gets the fault switch, importance and note.
        View kamera = liste.getChildAt(1);
        ((Switch) kamera.findViewById(R.id.arizami)).setChecked(true);
        ((Spinner) kamera.findViewById(R.id.onem)).setSelection(2);
        ((EditText) kamera.findViewById(R.id.fotoaciklama)).setText("Travers kırık");
        // Lets work posted by these edits run before the save reads the list.
        shadowOf(Looper.getMainLooper()).idle();

        foto.findViewById(R.id.fotokaydet).performClick();
        // Confirms the save dialog.
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(anamenu.class.getName(), shadowOf(foto).getNextStartedActivity().getComponent().getClassName());
        // The saved list is emptied, so no second save dialog follows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reads the app's database directly. Ordering by kamerami puts the gallery row (0) before
        // the camera row (1).
        try (Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", 0, null)
                .rawQuery("Select * from fotolar order by kamerami", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("content://media/internal/images/media/7", c.getString(c.getColumnIndex("kayityer")));
            assertEquals(0, c.getInt(c.getColumnIndex("onem")));
            // The gallery row's size is the length of KameraShadow.jpeg(), since galeridenSec
            // registered that array as the stream for this URI.
            assertEquals(KameraShadow.jpeg().length, c.getInt(c.getColumnIndex("boyut")));
            c.moveToNext();
            assertEquals("105", c.getString(c.getColumnIndex("direkid")));
            assertEquals("5 (105) K +3", c.getString(c.getColumnIndex("direkno")));
            // 0 marks the row as not yet uploaded. FotoyuklemeTest counts rows with yuklendi=0 and
            // yuklendi=1.
            assertEquals(0, c.getInt(c.getColumnIndex("yuklendi")));
            // Spinner position 2, set above with the fault switch on, comes back as onem 3.
            assertEquals(3, c.getInt(c.getColumnIndex("onem")));
            assertEquals("Travers kırık", c.getString(c.getColumnIndex("aciklama")));
            assertEquals(1, c.getInt(c.getColumnIndex("kamerami")));
            File dosya = new File(Uri.parse(c.getString(c.getColumnIndex("kayityer"))).getPath());
            // The stored size equals the camera file's length on disk.
            assertEquals(dosya.length(), c.getInt(c.getColumnIndex("boyut")));
            // The time is stored as "yyyy-MM-dd HH:mm:ss" text.
            assertTrue(c.getString(c.getColumnIndex("zaman")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void eachPhotoHasItsOwnIdAndATapRemovesThatRow() {
        Ortam.kameraCek(foto);
        Ortam.galeridenSec(foto, "content://media/internal/images/media/7");
        Ortam.galeridenSec(foto, "content://media/internal/images/media/8");
        ListAdapter a = liste.getAdapter();
        // The three ids must differ so a click can name exactly one photo.
        assertEquals(3, new HashSet<>(Arrays.asList(a.getItemId(0), a.getItemId(1), a.getItemId(2))).size());

        // With the newest first, the order is image 8, image 7, camera picture, so row 1 is
        // gallery image 7.
        liste.performItemClick(liste.getChildAt(1), 1, a.getItemId(1));
        // Advances main-looper time by two seconds so work the click posts with a delay also runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, a.getCount());
        // What remains is image 8 followed by the camera picture, so only the clicked row went.
        assertEquals("content://media/internal/images/media/8", ((Fotoveriler) a.getItem(0)).getFotoyer().toString());
        assertTrue(((Fotoveriler) a.getItem(1)).getKamerami());
    }

    @Test
    public void deletingTheLastPhotoDisablesSave() {
        Intent sonuc = Ortam.kameraCek(foto);
        // Each list row carries its own delete button, and row 0 is the only picture here.
        liste.getChildAt(0).findViewById(R.id.fotokartsil).performClick();
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, liste.getAdapter().getCount());
        // With an empty list the save action is turned off, and the JPEG itself is gone from disk.
        assertFalse(foto.findViewById(R.id.fotokaydet).isEnabled());
        assertFalse(new File(Uri.parse(sonuc.getStringExtra("fotoyer")).getPath()).exists());
    }
}
