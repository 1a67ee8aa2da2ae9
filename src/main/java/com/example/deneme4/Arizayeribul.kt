package com.example.deneme4

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.deneme4.databinding.ActivityArizayeribulBinding
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

class Arizayeribul : AppCompatActivity() {

    private lateinit var binding: ActivityArizayeribulBinding
    var hatuzunluk=0.0
    var hatadi=""
    var arizayer=LatLng(0.0,0.0)

    /**
     * Back always goes to the main menu and closes this screen instead of returning to the
     * previous one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, anamenu::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityArizayeribulBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        //combobox için verileri hazırla
        var hatadlari=ArrayList<String>()
        var hatuzunluklist=ArrayList<Double>()
        var mydatabase=openOrCreateDatabase("direkler", AppCompatActivity.MODE_PRIVATE,null)

        val sorgu="Select * from hatlar ORDER BY hatadi ASC"
        val rs=mydatabase.rawQuery(sorgu,null)
        rs.moveToFirst()

        val rowcount=rs.getCount()

        // Both lists are filled in the same row order, so an index in one matches the same line in
        // the other.
        for (j in 0..rowcount-1) {
            var sutunno=rs.getColumnIndex("hatadi")
            val sonuc= rs.getString(sutunno)
            hatadlari.add(sonuc)

            sutunno=rs.getColumnIndex("hat_uzunlugu")
            val sonucdeger= rs.getDouble(sutunno)
            hatuzunluklist.add(sonucdeger)
            rs.moveToNext()
        }
        rs.close()
        mydatabase.close()
        // Start with the first line so the values match the spinner's default selection; with no
        // line stored yet (the download still running) the values stay empty.
        hatuzunluk=hatuzunluklist.getOrElse(0) { 0.0 }
        binding.hatbilgi.setText("Hat uzunluğu:"+yuvarla(hatuzunluk)+" metre")

        hatadi=hatadlari.getOrElse(0) { "" }

        //hat combo box içeriğini ata
        val aa= ArrayAdapter(this,android.R.layout.simple_spinner_item, hatadlari)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner=binding.listhatlar
        spinner.setAdapter(aa)
        // Select the first item without animation, matching the values already set above.
        spinner.setSelection(0,false) //default
        spinner.setPrompt("Hattı Seçiniz")
        spinner.gravity=Gravity.CENTER
        // combobox değişince çalışacak kodları çalıştır
        binding.listhatlar.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The spinner position is used as an index into both lists.
                hatuzunluk=hatuzunluklist.get(position)
                binding.hatbilgi.setText("Hat uzunluğu:"+yuvarla(hatuzunluk)+" metre")
                hatadi=hatadlari.get(position)
            }
            override fun onNothingSelected(parentView: AdapterView<*>?) {
                // Another interface callback
            }
        }

        //ARIZA YERİ BUL BUTONUN TIKLANDIĞINDA
        binding.arizayerbul.setOnClickListener {
            // Both distances must be numbers before any calculation is done.
            if (binding.mesafe1.text.toString().toDoubleOrNull() == null || binding.mesafe2.text.toString().toDoubleOrNull() == null) {
                showAlertDialog()
            }
            else
            {
                // mesafe1 ve mesafe2 boş değil
                val m1 = 1000 * binding.mesafe1.text.toString().toDouble()
                val m2 = 1000 * binding.mesafe2.text.toString().toDouble()
                // Example: a 10000 m line with inputs 3.2 and 6.5 km gives 3200 + 6500 = 9700 m,
                // so hata = 300 m and hataoran = 3%.
                val hata = hatuzunluk - (m1 + m2)
                val hataoran = (hata / (hatuzunluk)) * 100

                var arizayer1 = arizabul(m1, hatadi) //merkezden itibaren hesaplanan mesafe
                // The second end's distance is converted to a distance from the start of the line,
                // so both results use the same reference.
                var arizayer2 = arizabul(hatuzunluk - m2, hatadi) //sondan başlayarak hesaplanan mesafe (düzeltilmiş değer)
                arizayer = arizakoordinat(m1, hatadi) //1.merkezden hesaplanan koordinatlar

                binding.arizabilgi.setText(
                    "Arıza Yeri Bilgileri:\n" +
                            "Merkez 1'e göre:"+arizayer1 + "\n Merkez 2'ye göre:" + arizayer2 +
                            "\nRöle Hatası: " + yuvarla(hata) + " m\n" +
                            "Röle Oranı: %" + hataoran.roundToInt() +"\n"+
                            "Arıza Koordinatları:"+arizayer.latitude+" enlem, "+arizayer.longitude +" boylam"
                )
            }
        }

        //HARİTADA GÖSTER BUTONU TIKLANDIĞINDA
        binding.haritadagoster.setOnClickListener {
            val intent = Intent(this, Hatharita::class.java)
            intent.putExtra("hatadi",hatadi)
            intent.putExtra("mod","arizayer")
            intent.putExtra("arizayerx",arizayer.latitude)
            intent.putExtra("arizayery",arizayer.longitude)
            startActivity(intent)
            // Until a fault is calculated, arizayer still holds (0, 0).
            finish()
        }
    }

    //ondalık yuvarlama
    private fun yuvarla(deger: Double): Double {
        // Rounds to two decimals; for example, 3.14159 becomes 314.159, which rounds to 314 and
        // gives 3.14.
        return ((deger * 100.0).roundToInt()) / 100.0
    }

    //yakındaki direk araması
    private fun arizabul(mesafe:Double,hatadi: String): String {
        var arizayer="Hata!!!"

        var mydatabase=openOrCreateDatabase("direkler", AppCompatActivity.MODE_PRIVATE,null)
        // Only poles strictly beyond the given distance on this line are matched, nearest first;
        // if none match, "Hata!!!" is returned.
        val sorgu="select * from direksira where (bastan_mesafe>"+mesafe+" and direk_hat_adi=?) order by bastan_mesafe"
        Log.d("Sorgu", sorgu)
        var rs=mydatabase.rawQuery(sorgu,arrayOf(hatadi))

        if (rs.getCount() > 0) {
            rs.moveToFirst()
            var sutunno=rs.getColumnIndex("hatsira_direkno")
            arizayer= rs.getString(sutunno)
            sutunno=rs.getColumnIndex("direk_seri_no")
            arizayer=arizayer+" / "+rs.getString(sutunno)
        }

        rs.close()
        mydatabase.close()

        return arizayer
    }

    private fun arizakoordinat(mesafe:Double,hatadi: String): LatLng {
        //sorguda arızanın iki tarafındaki direklerin seri numaralarını al. bunları arızadan uzaklığını ver

        var x0:Double=0.0
        var y0:Double=0.0
        var x1:Double=0.0
        var y1:Double=0.0
        var d0serino=""
        var d1serino=""
        var ax:Double=0.0
        var ay:Double=0.0
        var d0m=0.0
        var d1m=0.0

        var mydatabase=openOrCreateDatabase("direkler", AppCompatActivity.MODE_PRIVATE,null)
        // Takes the nearest pole at or before the distance and the nearest pole at or after it on
        // the same line; the UNION joins these two rows.
        val sorgu="SELECT * FROM (select * from direksira where (bastan_mesafe <= "+mesafe+" and direk_hat_adi=?) order by bastan_mesafe DESC limit 1) UNION " +
                "SELECT * FROM (select * from direksira where (bastan_mesafe >= "+mesafe+" and direk_hat_adi=?) order by bastan_mesafe ASC limit 1)"
        Log.d("Sorgu", sorgu)
        var rs=mydatabase.rawQuery(sorgu,arrayOf(hatadi,hatadi))

        if (rs.getCount() > 0) {
            rs.moveToFirst()
            var sutunno=rs.getColumnIndex("direk_seri_no")
            d0serino= rs.getString(sutunno)
            sutunno=rs.getColumnIndex("bastan_mesafe")
            d0m=rs.getDouble(sutunno)
            // A single row (the fault at a pole or beyond the line's ends) serves as both poles.
            if (!rs.moveToNext()) rs.moveToFirst()
            sutunno=rs.getColumnIndex("direk_seri_no")
            d1serino= rs.getString(sutunno)
            sutunno=rs.getColumnIndex("bastan_mesafe")
            d1m=rs.getDouble(sutunno)
        }
        rs.close()

        // Coordinates are looked up only if a neighbouring pole was found.
        if (d0serino.isNotEmpty()){ //boş değil
            //d0serino ile d0x0 ve d0y0 değerlerini al
            var sorgu1="select * from direkler where direkid=?"
            rs=mydatabase.rawQuery(sorgu1,arrayOf(d0serino))

            if (rs.getCount() > 0) {
                rs.moveToFirst()
                var sutunno=rs.getColumnIndex("direkx")
                x0= rs.getDouble(sutunno)
                sutunno=rs.getColumnIndex("direky")
                y0= rs.getDouble(sutunno)
            }
            rs.close()

            //d1serino ile d1x0 ve d1y0 değerlerini al
            var sorgu2="select * from direkler where direkid=?"
            rs=mydatabase.rawQuery(sorgu2,arrayOf(d1serino))

            if (rs.getCount() > 0) {
                rs.moveToFirst()
                var sutunno=rs.getColumnIndex("direkx")
                x1= rs.getDouble(sutunno)
                sutunno=rs.getColumnIndex("direky")
                y1= rs.getDouble(sutunno)
            }
            rs.close()

            Log.d("d0",d0serino)
            Log.d("d1",d1serino)
            Log.d("x0",x0.toString())
            Log.d("y0",y0.toString())
            Log.d("x1",x1.toString())
            Log.d("y1",y1.toString())

            //iki direk arasında mesafeye göre doğrusal enterpolasyon
            val f1=mesafe-d0m
            val f2=d1m-mesafe

            // Linear interpolation by distance. For example, with poles at 1000 m and 1300 m and a
            // fault at 1100 m, f1 = 100 and f2 = 200, so the point lies one third of the way from
            // pole 0 to pole 1. With one pole (equal distances) the point is that pole.
            val oran = if (d1m != d0m) f1/(f1+f2) else 0.0
            ax=x0+(x1-x0)*oran
            ay=y0+(y1-y0)*oran
        }
        mydatabase.close()

        // If no pole was found, (0, 0) is returned.
        return LatLng(ax,ay) //ax ve ay eğer boş ise 0 döner...
    }

    private fun showAlertDialog() {

        //AlertDialog builder kullanılıyor
        val alertDialog=AlertDialog.Builder(this)
        alertDialog.setTitle("Uyarı")
        alertDialog.setMessage("Mesafeleri Giriniz!")
        // Tamam butonuna tıklama/dinleme sağlanıyor.. setPositiveButton kullanılıyor
        alertDialog.setPositiveButton("TAMAM") { dialog, which ->
        }
        // Alert Dialog görüntüleme ve kapatılmasını engelleme
        val alert = alertDialog.create()
        // Touching outside the dialog does not close it.
        alert.setCanceledOnTouchOutside(false)
        alert.show() //görüntülemeyi başlatmak için show cağırılıyor..
    }
}
