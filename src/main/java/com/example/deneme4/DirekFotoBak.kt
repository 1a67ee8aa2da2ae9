/*
 * Shows photos of poles fetched from a server, filtered by line, pole and importance chosen in
 * three spinners. On creation it loads line names from the local "direkler" database into the
 * first spinner and fixes the importance choices. Choosing a line reloads that line's poles from
 * the database, and each spinner's listener stores its choice in the shared selection fields and
 * calls fotogetir. fotogetir sends the current line, pole and importance as a GET request on a
 * single background thread, parses the JSON answer and replaces the photo list on the UI thread.
 */
package com.example.deneme4

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.deneme4.databinding.ActivityFotobakBinding
import com.example.deneme4.fotobak.Fotobakadapter
import com.example.deneme4.fotobak.Fotobakveriler
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class DirekFotoBak : AppCompatActivity() {

    private lateinit var binding : ActivityFotobakBinding
    private lateinit var direkfotolistview : ListView
    /**
     * Backing list for the photo ListView, passed to the adapter when it is built; fotogetir
     * clears it and refills it through the adapter.
     */
    private var direkfotolistesi = ArrayList<Fotobakveriler>()
    private val direkfotolisteadapter : Fotobakadapter = Fotobakadapter(this, direkfotolistesi)
    /**
     * Importance choices for the third spinner; index 0 is "Tümü", added in onCreate.
     */
    val listonem = ArrayList<String>()
    /**
     * Display texts of the current line's poles, parallel to listdirekidler: the same index in
     * both refers to the same pole, and index 0 is "Tüm Direkler" in both.
     */
    var listdirekler = ArrayList<String>()
    var listdirekidler = ArrayList<String>()

    /**
     * Current selections, written by the spinner listeners and sent to fotogetir; secilendirekid
     * stays empty until a line other than "Tüm Hatlar" is chosen.
     */
    var secilenhat = ""
    var secilendirekid = ""
    var secilenonem = ""

    /**
     * User name taken from the launching intent and copied into every photo item.
     */
    var kullanici = ""




    /**
     * Opens anamenu and finishes this activity, so Back always leads to the main menu and this
     * screen does not stay on the stack.
     */
    override fun onBackPressed() {
        val intent = Intent(this, anamenu::class.java)
        this.startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFotobakBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //Hatları Çeker listeye ekler
        val listhatlar = ArrayList<String>()
        // The adapter wraps listhatlar directly, so the rows added below appear in the spinner
        // without rebuilding the adapter.
        val hatadapter =  ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,listhatlar)

        val mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null)
        val resultSet = mydatabase.rawQuery("Select * from hatlar", null)
        resultSet.moveToFirst()
        //hat isimlerini ekler
        listhatlar.add("Tüm Hatlar")

        // With an empty table the count is 0 and the loop does not run, leaving only "Tüm Hatlar".
        val count = resultSet.count
        for (i in 0 until count) {
            var sutunno = resultSet.getColumnIndex("hatadi")
            val sonuc = resultSet.getString(sutunno)
            listhatlar.add(sonuc)
            resultSet.moveToNext()
        }
        resultSet.close()
        mydatabase.close()

        binding.listhatlar.setAdapter(hatadapter)

        direkfotolistview = binding.direkfotobaklistesi
        direkfotolistview.setAdapter(direkfotolisteadapter)


        //hat listesi seçimi için event
        binding.listhatlar.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                Log.d("Seçilen Hat", listhatlar[position])

                // Stored before the early return, so choosing "Tüm Hatlar" keeps secilendirekid at
                // its previous value and fetches nothing.
                secilenhat = listhatlar[position]

                //Direkler listesini seçilen hata göre getirir
                binding.listdirekler.setAdapter(null)
                if (position == 0)
                    return

                // Fresh lists for each line, so poles of the previous line never mix into the new
                // spinner.
                listdirekler = ArrayList<String>()
                listdirekidler = ArrayList<String>()
                val direkadapter = ArrayAdapter(this@DirekFotoBak, android.R.layout.simple_spinner_dropdown_item, listdirekler)
                // Direkler listesi için hata id bulur.
                val mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null)
                // Matches any hatid containing the chosen line name as a substring; for example,
                // choosing "A1" also matches a hatid of "A12".
                val resultSet = mydatabase.rawQuery("Select * from direkler where hatid like ?", arrayOf("%" + secilenhat + "%"))
                resultSet.moveToFirst()
                listdirekler.add("Tüm Direkler")
                // Resets the pole choice so that the fetch below asks for all poles of the new
                // line.
                secilendirekid = "Tüm Direkler"
                listdirekidler.add("Tüm Direkler")
                val count = resultSet.count
                for (i in 0 until count) {
                    val direkno = resultSet.getString(resultSet.getColumnIndex("direkadi"))
                    val direkid = resultSet.getString(resultSet.getColumnIndex("direkid"))
                    val direktip = resultSet.getString(resultSet.getColumnIndex("direk_tip"))

                    listdirekidler.add(direkid)
                    // Shown text is the pole name, id and type joined by spaces; only the id is
                    // kept in listdirekidler.
                    listdirekler.add(direkno + " " + direkid + " " + direktip)

                    resultSet.moveToNext()
                }
                resultSet.close()
                mydatabase.close()
                binding.listdirekler.adapter = direkadapter

                fotogetir(secilenhat,secilendirekid,secilenonem)
            }


            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }


        //listedirekler seçimi için event
        binding.listdirekler.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                Log.d("Seçilen Direk", listdirekler[position])
                // Looks up the id by the same index, which relies on the two lists being filled in
                // step.
                secilendirekid = listdirekidler[position]
                fotogetir(secilenhat,secilendirekid,secilenonem)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }

        //listonem seçimi için event
        binding.listonem.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                Log.d("Seçilen Onem", listonem[position])
                secilenonem = listonem[position]
                // Before a line is chosen there is no pole either, so nothing is fetched yet.
                if(secilendirekid=="")
                    return

                fotogetir(secilenhat,secilendirekid,secilenonem)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }


        //Spinner Listelerini  Oluşturuyor
        val listonemadapter =  ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,listonem)
        listonem.add("Tümü")
        listonem.add("Arıza")
        binding.listonem.setAdapter(listonemadapter)
        // Set here directly rather than waiting for the spinner listener, so a fetch started by
        // the line spinner already sends "Tümü".
        secilenonem = "Tümü"


        // ÖNEMLİ
        // @kullanici dan kullanıcı adu alınıyor
        val extras = intent.extras
        if (extras != null) {
            // If the key is missing, getString gives null and toString turns it into the text
            // "null".
            kullanici = extras.getString("kullanici").toString()
        }

    }

    //Sunucudan fotoğrafları çekip listeye ekler
    fun fotogetir(hatadi:String,direkid:String,onem:String)
    {
        // The request runs on the single background thread below, so the UI thread never waits on
        // the network and answers reach the list in the order the spinners asked for them.
        fotoisleri.execute {
            // Each value is URL-encoded, so "Tüm Direkler" is sent as "T%C3%BCm+Direkler" and
            // spaces or Turkish letters cannot break the query.
            val url =
                URL("https://foto-sunucu.example/android/direkfotogetir.php?direkid="+URLEncoder.encode(direkid, "UTF-8")+"&hatadi="+URLEncoder.encode(hatadi, "UTF-8")+"&onem="+URLEncoder.encode(onem, "UTF-8"))
            Log.d("URL", url.toString())

            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // Null until the response body is read; the photos built from it go to the list in
            // one step on the UI thread.
            var gelenler: ArrayList<Fotobakveriler>? = null
            try {
                // use closes the reader after the whole body is read; an HTTP error status makes
                // inputStream throw, which is handled as a failure below.
                val data: String = conn.inputStream.bufferedReader().use { it.readText() }
                Log.d("Datalar:", data)
                // The list is replaced only after the response body is read, so a failed request
                // leaves the previous photos. A parse error after this point leaves the list
                // partly filled or empty.
                gelenler = ArrayList()
                val datalar = JSONObject(data)
                // The array is read as a string and parsed again, which works whether the server
                // sends the array itself or its JSON text.
                val string = datalar.getString("direkfotolar")
                val items = JSONArray(string)

                val length = items.length()
                for (i in 0 until length) {

                    val deger = items.getJSONObject(i).getString("direkfotoad")

                    // The loop index becomes the item's position number, and the same kullanici
                    // value goes into every item.
                    gelenler.add(
                        Fotobakveriler(
                            i,
                            items.getJSONObject(i).getString("direkfotoid"),
                            items.getJSONObject(i).getString("direkfotoad"),
                            items.getJSONObject(i).getString("direkid"),
                            items.getJSONObject(i).getString("direkfotozaman"),
                            items.getJSONObject(i).getString("direkfotoonem"),
                            items.getJSONObject(i).getString("direkfotoboyut"),
                            items.getJSONObject(i).getString("direkfotoaciklama"),
                            items.getJSONObject(i).getString("direkyukleyicitamad"),
                            items.getJSONObject(i).getString("hatadi"),
                            items.getJSONObject(i).getString("direkno"),
                            items.getJSONObject(i).getString("direkyukleyiciad"),
                            kullanici,
                        )
                    )

                    Log.d("Veriler", deger)
                }
            } catch (e: Exception) {
                // A network failure or a missing JSON key; photos read before a parse failure
                // still replace the list.
                Log.e("HATA fOTOGETİR",e.message.toString())
                // Toast must run on the UI thread, so it is posted there from the background
                // thread.
                runOnUiThread { Toast.makeText(this, "Fotoğraflar alınamadı", Toast.LENGTH_SHORT).show() }
            } finally {
                // Runs whether or not the read succeeded, so the connection is released on every
                // path.
                conn.disconnect()
            }
            // A null here means the body was never read, so the method stops without touching the
            // list.
            val yeniler = gelenler ?: return@execute
            runOnUiThread {
                // Clearing and refilling inside one UI-thread block means the list is never
                // changed from the background thread.
                direkfotolistesi.clear()
                for (veri in yeniler) direkfotolisteadapter.ekledirekfotoveri(veri)
            }
        }
    }

    /**
     * In the companion object the executor is shared by every instance of this activity, so
     * requests from a recreated screen still queue behind earlier ones.
     */
    companion object {
        // One thread for every photo request, each waiting for the one before it.
        private val fotoisleri = Executors.newSingleThreadExecutor()
    }
}
