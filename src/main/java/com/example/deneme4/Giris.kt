/*
 * Decides at start whether the login form is needed at all. If the local database direkler already
 * holds any row in oturum, the main menu opens straight away and this screen finishes. Otherwise
 * the form posts the name and password through girisyap and parses the single reply line as JSON.
 * On sonuc "1" it replaces the contents of oturum with the returned name, full name and area, then
 * opens the menu. Other screens read the user name from that same oturum row.
 */
package com.example.deneme4

import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.example.deneme4.databinding.ActivityGirisBinding
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Login. The user name and password are checked by the server; on success the session goes into
 * table oturum and the main menu opens. With a session already stored the menu opens at once.
 */
class Giris : AppCompatActivity() {

    private lateinit var binding: ActivityGirisBinding
    /**
     * Base address; each request appends its script name to it.
     */
    private val serverurl = "https://server.example/android/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null)
        // Creating the table first means the query below cannot fail on a first run with an empty
        // database.
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'oturum' ('kullaniciadi' TEXT,'tamadi' TEXT,'sorumlu_yer' TEXT)")
        val resultSet = mydatabase.rawQuery("Select * from oturum", null)
        // Any row at all counts as a stored session; its contents are not checked here.
        val oturumvar = resultSet.count > 0
        resultSet.close()
        if (oturumvar) {
            anamenuac()
            // Returning here matters because binding is never inflated on this path.
            return
        }
        binding = ActivityGirisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttongiris.setOnClickListener {
            // Only the name is trimmed, so the password is sent exactly as typed, spaces included.
            val kullaniciadi = binding.kullaniciadi.text.toString().trim()
            val sifre = binding.kullanicisifre.text.toString()
            if (kullaniciadi.isEmpty() || sifre.isEmpty()) {
                binding.girisbilgi.text = "Kullanıcı adı ve şifre giriniz."
                return@setOnClickListener
            }
            try {
                // Every failure lands in the catch below, whether it is no connection, a reply
                // that is not JSON or a missing key that makes getString throw.
                val cevap = JSONObject(girisyap(kullaniciadi, sifre))
                if (cevap.getString("sonuc") == "1") {
                    // Deleting before the insert keeps oturum at a single row, even after a second
                    // login.
                    mydatabase.execSQL("DELETE FROM oturum")
                    mydatabase.execSQL("INSERT INTO oturum ('kullaniciadi','tamadi','sorumlu_yer') VALUES (?,?,?)",
                        arrayOf(cevap.getString("kullaniciadi"), cevap.getString("tamadi"), cevap.getString("sorumlu_yer")))
                    anamenuac()
                } else {
                    // A refusal shows the server's mesaj text when present, or a generic message
                    // if not.
                    binding.girisbilgi.text = cevap.optString("mesaj", "Giriş başarısız.")
                }
            } catch (e: Exception) {
                Log.e("Giris Hata", e.message.toString())
                binding.girisbilgi.text = "Sunucuya bağlanılamadı."
            }
        }
    }

    private fun anamenuac() {
        // finish() takes the login screen off the back stack, so Back from the menu does not
        // return to it.
        startActivity(Intent(this, anamenu::class.java))
        finish()
    }

    // Sends the form to giris.php and returns the one-line answer.
    private fun girisyap(kullaniciadi: String, sifre: String): String {
        // ağ isteği ana thread üzerinde yapılıyor
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        val conn = URL(serverurl + "giris.php").openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.outputStream.use {
                // Both values are URL-encoded as UTF-8, so an & or = inside the password cannot
                // split the form fields.
                it.write(("kullaniciadi=" + URLEncoder.encode(kullaniciadi, "UTF-8") +
                        "&sifre=" + URLEncoder.encode(sifre, "UTF-8")).toByteArray())
            }
            // Only the first line of the reply is read; anything after it is ignored.
            return conn.inputStream.bufferedReader().use { it.readLine() }
        } finally {
            // The finally block disconnects on a normal return and on an exception.
            conn.disconnect()
        }
    }
}
