/*
 * Collects photos for one record, named by the direkno, hatadi and direkid extras, and saves them
 * to the SQLite database "direkler" once the user confirms. onCreate reads the extras and loads
 * direkx and direky for direkid from the 'direkler' table. Photos arrive in onActivityResult,
 * either from the Kamera screen (request 258) or from a gallery pick (request 100), and go through
 * listadapter as Fotoveriler rows with a rotated preview. verikaydet writes every entry of list
 * into the 'fotolar' table, and both the Back key and the fotokaydet menu item lead to it through
 * a Yes/No dialog.
 */
package com.example.deneme4

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.example.deneme4.databinding.ActivityFotocekimiBinding
import com.example.deneme4.listviewgorunum.Fotoveriler
import com.example.deneme4.listviewgorunum.Listadapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Fotocekimi : AppCompatActivity() {
    private lateinit var binding: ActivityFotocekimiBinding
    var hatadi = ""
    var direkid = ""
    private var direkno=""
    var direkx = ""
    var direky = ""
    var fotoad = ""
    private var list: ArrayList<Fotoveriler> = ArrayList()
    /**
     * Built while the activity object is being constructed, before onCreate. It receives the same
     * list that the tap handler, onBackPressed and verikaydet read.
     */
    private val listadapter = Listadapter(this, list)
    private lateinit var direkfotolistview: ListView

    lateinit var dialog: AlertDialog
    /**
     * With an empty list this opens anamenu without asking. Otherwise "Evet" saves and opens
     * anamenu, and "Hayir" drops the collected photos and opens anamenu. Neither branch calls
     * super or finish.
     */
    override fun onBackPressed() {
        if (list.size==0) {
            val intent= Intent(this,anamenu::class.java)
            startActivity(intent)
        } else {
            val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        verikaydet()
                        // Detaching the adapter empties the visible list once the rows have been
                        // written.
                        direkfotolistview.adapter=null
                        Toast.makeText(this, "Kayıt Başarılı", Toast.LENGTH_LONG).show()
                        val intent=Intent(this,anamenu::class.java)
                        startActivity(intent)
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        list.clear()
                        val intent=Intent(this,anamenu::class.java)
                        startActivity(intent)
                    }
                }
            }
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Fotoğraflar kaydedilsin mi?").setPositiveButton("Evet", dialogClickListener)
                .setNegativeButton("Hayir", dialogClickListener).show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityFotocekimiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener returns true for every item, so whichever item is tapped is shown as
        // selected.
        binding.altmenu.setOnNavigationItemSelectedListener {
            if (it.itemId == R.id.galeridenekle) {
                // Picks from the internal-storage image collection. onActivityResult handles the
                // answer under request code 100.
                val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
                startActivityForResult(gallery, 100)
            }
            if(it.itemId == R.id.fotokaydet){
                // Only the positive button has a branch. "Hayir" just closes the dialog and keeps
                // the photos.
                val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            verikaydet()
                            // The rows are written first and then cleared, so the same photos
                            // can't be saved twice from this screen.
                            list.clear()
                            direkfotolistview.adapter=null
                            val intent=Intent(this,anamenu::class.java)
                            startActivity(intent)
                            Toast.makeText(this, "Kayıt Başarılı", Toast.LENGTH_LONG).show()

                        }

                    }
                }
                val builder = AlertDialog.Builder(this)
                builder.setMessage("Fotoğraflar kaydedilsin mi?").setPositiveButton("Evet", dialogClickListener)
                    .setNegativeButton("Hayir", dialogClickListener).show()
            }


            return@setOnNavigationItemSelectedListener true
        }

        direkfotolistview = binding.direkfotolistesi
        direkfotolistview.adapter=listadapter

        direkfotolistview.setOnItemClickListener { _, _, pos, _ ->
            Toast.makeText(applicationContext, "Click ListItem Number $pos", Toast.LENGTH_LONG).show()
        }

        // This listener replaces the one above. A tap fades the tapped row for two seconds and
        // then removes that row.
        direkfotolistview.setOnItemClickListener { parent, view, position, id ->
            view.animate().setDuration(2000).alpha(0f)
                .withEndAction {
                    // position is captured at tap time and used two seconds later, after the fade
                    // ends.
                    list.removeAt(position)
                    listadapter.notifyDataSetChanged()
                    // Restores full opacity because the ListView may reuse this row view for
                    // another item.
                    view.alpha = 1f
                }
        }

        binding.fotoekle2.setOnClickListener {
            val intent = Intent(this,Kamera::class.java)
            // Passes direkno so the Kamera screen can build file names with fotoadi.
            intent.putExtra("direkidno",direkno)
            startActivityForResult(intent, 258)
        }

        // Asks for camera permission with request code 1 and doesn't wait for the answer. The rest
        // of onCreate runs either way.
        try {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA), 1
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val extras = this.intent.extras
        if (extras != null) {
            // getString gives null for a missing key, and toString turns that null into the text
            // "null".
            direkno = extras.getString("direkno").toString()
            hatadi = extras.getString("hatadi").toString()
            direkid = extras.getString("direkid").toString()

        }
        Log.d("direkid:",direkid)
        Log.d("hatadi:",hatadi)
        Log.d("direkno:",direkno)
        binding.txthatadi.text = hatadi
        binding.txtdirekno.text=direkno
        val mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null)
        // The query is bound with direkid and reads the columns of the first matching row only.
        val resultSet: Cursor = mydatabase.rawQuery("Select * from 'direkler' Where direkid=?", arrayOf(direkid))
        resultSet.moveToFirst()
        var sutunno = resultSet.getColumnIndex("direkx")
        direkx = resultSet.getString(sutunno)
        sutunno = resultSet.getColumnIndex("direky")
        direky = resultSet.getString(sutunno)
        resultSet.close()
        mydatabase.close()
    }

    /**
     * Creates 'fotolar' if needed, then inserts one row per list entry, each stamped with the time
     * it is written. kamerami is stored as "1" or "0". onem is "0" unless arizami is set, in which
     * case it is stored plus one, so an onem of 2 is saved as "3".
     */
    private fun verikaydet() {
        val mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null)
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'fotolar' ('id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'fotoadi' TEXT,'kayityer' TEXT,'direkid' TEXT,'direkno' TEXT,'yuklendi' INTEGER,'onem' INTEGER,'zaman' TEXT,'aciklama' TEXT,'boyut' INTEGER,'kamerami' INTEGER);")

        for (i in 0 until list.size)
                 {
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val zaman = df.format(Calendar.getInstance().time)
                val kayityer=list[i].fotoyer.toString()
                val fotoadi=list[i].fotoad
                val aciklama=list[i].aciklama
                val kamerami=list[i].kamerami
                var kamerami1="0"
                var onem="0"
                if(kamerami){kamerami1="1"}
                if(list[i].arizami)
                {onem=(list[i].onem+1).toString()}
                // The size comes from reopening the photo's URI through boyut.
                val boyutText = boyut(kayityer).toString()
                Log.d("Boyut",kayityer+":"+boyutText)
                Log.d("direkno",direkno)
                // The nine placeholders follow the column list with yuklendi left out, because it
                // is always inserted as '0'. The argument array below must keep the same order.
                val sorgu = "INSERT INTO fotolar ('fotoadi','kayityer','direkid','yuklendi','onem','zaman','aciklama','boyut','kamerami','direkno') VALUES (?,?,?,'0',?,?,?,?,?,?);"
                Log.d("Sorgu:",sorgu)
                mydatabase.execSQL(sorgu, arrayOf(fotoadi, kayityer, direkid, onem, zaman, aciklama, boyutText, kamerami1, direkno))

        }
        mydatabase.close()

    }

    /**
     * For request 258, the Kamera screen returns the extras fotoyer, ad and yon. For request 100,
     * the gallery returns the image URI in data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("resultcode:", requestCode.toString())
        if (resultCode == RESULT_OK && requestCode == 258 && data != null) {
            var imageUri: Uri = Uri.EMPTY
            var yon = ""
            val extras = data.extras
            if (extras != null) {
                imageUri= extras.getString("fotoyer").toString().toUri()
                yon = extras.getString("yon").toString()
                fotoad = extras.getString("ad").toString()
            }
            Log.d("log", imageUri.toString())
            Log.d("yon", yon)
            // yon must parse as an integer. A yon of "2" keeps the preview upright (0°), and any
            // other number rotates it by 90°.
            val aci: Int = if (Integer.parseInt(yon) == 2) 0 else 90
            // true marks the entry as coming from the camera, which verikaydet stores as kamerami
            // = 1.
            listadapter.ekledirekfotoveri(Fotoveriler(listadapter.nextItemId, imageUri, onizleme(imageUri, 300, 400, aci),true,fotoad))
            direkfotolistview.smoothScrollToPosition(0)
        }
        // The name is computed for every result but used only by the gallery branch below.
        val ad = fotoadi(direkno)
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
           val imageUri: Uri = data.data!!
            // Gallery photos are always turned 90° and marked as not from the camera.
            listadapter.ekledirekfotoveri(Fotoveriler(listadapter.nextItemId, imageUri, onizleme(imageUri, 300, 400, 90),false,ad))
            direkfotolistview.smoothScrollToPosition(0)
        }

    }


    /**
     * createScaledBitmap takes width then height, so the arguments are passed swapped. With (300,
     * 400) the bitmap is first scaled to 400×300, and a 90° turn then yields 300×400.
     */
    private fun onizleme(imageUri: Uri, genislik: Int, yukseklik: Int, aci: Int = 0): Bitmap {
        val selectedImage = contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
        val btmp = Bitmap.createScaledBitmap(selectedImage, yukseklik, genislik, true)
        val matrix = Matrix()
        matrix.postRotate(aci.toFloat())
        return Bitmap.createBitmap(btmp, 0, 0, btmp.width, btmp.height, matrix, true)
    }

    companion object {
        // The file name of a new photo of pole direkno, shared with the Kamera screen.
        fun fotoadi(direkno: String) = isimduzelt(direkno + "_" + SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
            .format(System.currentTimeMillis()) + ".jpg")

        // Replaces spaces and Turkish letters so the text can be used as a file name
        fun isimduzelt(ss: String): String {
            // from and to are matched by index, so both arrays must keep the same length and
            // order. For example, "Çiğ ö" becomes "Cig_o".
            val from = arrayOf(" ", "ç", "ğ", "ü", "ş", "ö", "ı", "i", "Ğ", "Ü", "Ö", "Ç")
            val to = arrayOf("_", "c", "g", "u", "s", "o", "i", "i", "G", "U", "O", "C")
            var x = ss
            for (i in from.indices) {
                x = x.replace(from[i], to[i], ignoreCase = false)
            }
            return x
        }
    }
    /**
     * Returns the number of bytes the stream reports as readable without blocking, and stores it
     * as the photo size.
     */
    private fun boyut(dosyayer: String) : Int {
        val ur = dosyayer.toUri()
        return contentResolver.openInputStream(ur)!!.use { it.available() }
    }


}
