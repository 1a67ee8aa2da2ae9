/*
 * Backs a list of photo cards with a mutable list of Fotobakveriler, inflating a fresh fotokartbak
 * row for each position. Each row shows the record's fields, its age in days, and a preview image
 * loaded through urlfotobitmap; tapping the image opens the full-size file in an external viewer.
 * The delete icon is enabled only when kullanici equals mkullanici. Confirming the delete sends a
 * GET on a background thread, then removes the record and refreshes the list on the UI thread.
 */
package com.example.deneme4.fotobak

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.example.deneme4.R
import com.example.deneme4.urlfotobitmap

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// 将一个 Activity 关联到一个 Adapter 类
class Fotobakadapter (private val context : Activity,private val direkfotoliste: ArrayList<Fotobakveriler> = arrayListOf()) : BaseAdapter(){

    override fun getCount(): Int {
        return direkfotoliste.size
    }

    override fun getItem(position: Int): Any {
        return direkfotoliste[position]
    }

    /**
     * This uses the record's own id rather than its position, so ids stay with their records after
     * inserts or removals.
     */
    override fun getItemId(position: Int): Long {
        return direkfotoliste[position].id.toLong()
    }


    /**
     * convertView is never reused: every call inflates a new row, rebinds all fields and starts a
     * new preview download, so scrolling back to a row fetches its image again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {


        // 先创建一个inflater，用来实例化XML文件对象，采用getlayoutinflater函数
        val layoutInflater = context.getLayoutInflater()
        val rowView = layoutInflater.inflate(R.layout.fotokartbak, null,true)

        //接下来，我们初始化XML文件的各个字段

        val direkfoto: ImageView = rowView.findViewById(R.id.direkfoto)!!
        val sira: TextView = rowView.findViewById(R.id.sira)!!
        val fotoaciklama: TextView = rowView.findViewById(R.id.fotoaciklama)!!
        val fotokartsil: ImageView = rowView.findViewById(R.id.fotokartsil)!!
        val hatadi: TextView = rowView.findViewById(R.id.hatadi)!!
        val direkno: TextView = rowView.findViewById(R.id.direkno)!!
        val yukleyiciad: TextView = rowView.findViewById(R.id.yukleyiciad)!!
        val fotozaman: TextView = rowView.findViewById(R.id.fotozaman)!!
        val onem: TextView = rowView.findViewById(R.id.onem)!!
        // 然后，从我们的入口那里，把各个字段的信息复制给界面上的各个零件。
        val direkfotoveri = direkfotoliste[position]

        sira.text = "Sira:" + (direkfotoveri.id + 1).toString()
        fotoaciklama.text = "Açıklama:" + direkfotoveri.aciklama
        hatadi.text = "EİH:" + direkfotoveri.hatadi
        direkno.text = "Direk No:" + direkfotoveri.direkno
        yukleyiciad.text = "Yükleyen:" + direkfotoveri.yukleyen
        // zaman must have exactly the yyyy-MM-dd HH:mm:ss shape; any other text throws
        // DateTimeParseException out of getView.
        val fototarih : LocalDateTime = LocalDateTime.parse(direkfotoveri.zaman,DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // Both times are zone-less local values, and toDays truncates. A photo taken 47 hours
        // earlier shows 1 gün önce, and a timestamp ahead of now gives zero or a negative count.
        val simdi : LocalDateTime = LocalDateTime.now()

        // 显示日期及距今的天数
        fotozaman.text = "Tarih:" + direkfotoveri.zaman+" ("+Duration.between(fototarih, simdi).toDays()+" gün önce)"
        // Only the strings 0 through 3 set a label; any other onem value leaves the layout's
        // default text in place.
        if (direkfotoveri.onem == "0") { onem.text = "Durum:Normal" }
        if (direkfotoveri.onem == "1") { onem.text = "Durum:Orta" }
        if (direkfotoveri.onem == "2") { onem.text = "Durum:Yüksek" }
        if (direkfotoveri.onem == "3") { onem.text = "Tehlikeli" }
        // 执行外部类urlfotobitmap，将指定的图片链接处理后，显示在相应的imageView中。
        val fotoyukle =
            urlfotobitmap( "https://app-server.example/android/fotograf/onizleme/" + direkfotoveri.fotoad, direkfoto)
        // The card shows the smaller image under onizleme, while a tap opens the file of the same
        // name one folder up.
        fotoyukle.execute()
        // 定义通往实际JPG文件本身的网址
        val fotolink = "https://app-server.example/android/fotograf/" +direkfotoveri.fotoad
        direkfoto.setOnClickListener{
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_VIEW

            // 加载链接中所指向的图片
            intent.setDataAndType(Uri.parse(fotolink), "image/*")
            context.startActivity(intent)
        }

        Log.d("Fotolink",direkfotoveri.kullanici+":"+direkfotoveri.mkullanici)
        // 如果相册的拥有者与登录者不同，则不可删除
        if (direkfotoveri.kullanici != direkfotoveri.mkullanici) { fotokartsil.isEnabled = false }
        // The listener is attached even for rows owned by another user, but the icon is disabled
        // there, so taps do not reach it.
        fotokartsil.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Onay")
            builder.setMessage("Silinsin mi?")
            builder.setPositiveButton(
                "Evet",
                DialogInterface.OnClickListener { dialog, which ->
                    // 在后台线程上进行网络请求，界面不必等待
                    Thread {
                        // fotoid and fotoad are appended without URL encoding, so they must
                        // already be query-safe.
                        val url = URL("https://app-server.example/android/direkfotosil.php?direkfotoid=" + direkfotoveri.fotoid + "&direkfotoad=" +direkfotoveri.fotoad)
                        Log.d("URL", url.toString())
                        val conn = url.openConnection() as HttpURLConnection

                        conn.requestMethod = "GET"


                        try {


                            // Reading the input stream sends the request. A failing HTTP status or
                            // a network error throws here and lands in the catch, leaving the list
                            // untouched.
                            val data :String = conn.inputStream.bufferedReader().use { it.readText() }
                            Log.d("Silem Sonuc", data)

                            context.runOnUiThread {
                                // 数据库操作后直接删除该元素（列表可能已重新加载，故按元素而非位置删除）
                                direkfotoliste.remove(direkfotoveri)
                                // 表示一个内容已发生修改，请刷新全体
                                notifyDataSetChanged()
                                // 关闭对话框
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            Log.e("Silme Hata", e.message.toString())
                            // The Toast is posted to the UI thread because this catch runs on the
                            // background thread.
                            context.runOnUiThread { Toast.makeText(context, "Fotoğraf silinemedi", Toast.LENGTH_SHORT).show() }
                        } finally {
                            // 释放链接
                            conn.disconnect()
                        }
                    }.start()
                })
            builder.setNegativeButton(
                "Hayır", DialogInterface.OnClickListener { dialog, which ->
                    // 什么都不干，就把窗口关闭了
                    dialog.dismiss()
                }
            )
            // 显示对话框内容
            val alert = builder.create()
            alert.show()
        }

        // 在列表开头插入一条记录并刷新
        fun ekledirekfotoveri(model: Fotobakveriler) {
            direkfotoliste.add(0, model)
            notifyDataSetChanged()
        }

        return rowView


    }
    //  数据处理函数
    // 数据更新：在列表开头插入一条记录
    fun ekledirekfotoveri(model: Fotobakveriler)
    {
        // Inserting at index 0 shifts every existing record down one position. Row labels do not
        // change, because Sira is the record's id plus one (id 0 shows Sira:1), not its position.
        direkfotoliste.add(0,model)
        // 表示内容需要更新
        notifyDataSetChanged()
    }

}
