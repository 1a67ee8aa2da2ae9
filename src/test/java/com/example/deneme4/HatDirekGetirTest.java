package com.example.deneme4;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HatDirekGetirTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
        Ortam.konum(39.9049, 32.8065);
    }

    @Test
    public void menuDownloadsOnlyTheUsersAreaAndUpdateReplacesIt() {
        anamenu menu = Ortam.menu("ahmet", "1234");
        assertEquals(2, Ortam.say("Select * from hatlar"));
        assertEquals(0, Ortam.say("Select * from hatlar where hatadi=?", "Karakaya"));
        assertEquals(11, Ortam.say("Select * from direkler"));
        assertEquals(0, Ortam.say("Select * from direkler where direkid=?", "301"));
        assertEquals(12, Ortam.say("Select * from direksira"));

        RuntimeEnvironment.getApplication().openOrCreateDatabase("direkler", 0, null)
                .execSQL("INSERT INTO hatlar ('hatid','hatadi') VALUES ('9','Eski')");
        menu.findViewById(R.id.btndirekguncelle).performClick();
        Ortam.dialog(AlertDialog.BUTTON_POSITIVE);
        Ortam.bekle(() -> Ortam.say("Select * from hatlar") == 2 && !menu.guncelleniyor);
        assertEquals(0, Ortam.say("Select * from hatlar where hatadi=?", "Eski"));
        assertEquals(11, Ortam.say("Select * from direkler"));
    }
}
