/*
 * Tests the login screen Giris against the test server. A correct login stores the user's name,
 * full name and area in "oturum", finishes the screen and starts anamenu. A second launch that
 * finds that row goes straight on to the menu. An empty field or a wrong password shows a message,
 * stays put and stores no session.
 */
package com.example.deneme4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GirisTest {

    @Before
    public void setUp() {
        Ortam.sunucu();
    }

    @Test
    public void loginStoresSessionAndOpensMenu() {
        // girisEkrani fills both fields and presses the login button.
        Giris giris = Ortam.girisEkrani("ahmet", "1234");
        assertTrue(giris.isFinishing());
        // Full name and area come from the server's answer, not from the typed fields.
        assertEquals(1, Ortam.say("Select * from oturum where kullaniciadi=? and tamadi=? and sorumlu_yer=?",
                "ahmet", "Ahmet Yılmaz", "Batı"));
        assertEquals(anamenu.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());

        // With the session stored, the login screen goes straight on to the menu.
        Giris tekrar = Robolectric.buildActivity(Giris.class).setup().get();
        assertTrue(tekrar.isFinishing());
        assertEquals(anamenu.class.getName(), shadowOf(tekrar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsMessageAndStays() {
        // An empty password is caught with its own message, different from the one for wrong
        // credentials.
        Giris bos = Ortam.girisEkrani("ahmet", "");
        assertEquals("Kullanıcı adı ve şifre giriniz.", ((TextView) bos.findViewById(R.id.girisbilgi)).getText().toString());
        assertFalse(bos.isFinishing());

        Giris yanlis = Ortam.girisEkrani("ahmet", "9999");
        assertEquals("Kullanıcı adı veya şifre hatalı", ((TextView) yanlis.findViewById(R.id.girisbilgi)).getText().toString());
        assertFalse(yanlis.isFinishing());
        // No activity is started and no session row is written, so a later launch shows the login
        // again.
        assertNull(shadowOf(yanlis).getNextStartedActivity());
        assertEquals(0, Ortam.say("Select * from oturum"));
    }
}
