/*
 * Binds a list of Fotoveriler photo records to rows built from the fotokart layout. Each row shows
 * the record's order label, preview bitmap, fault switch, description and importance spinner, and
 * user edits are written straight back into the shared list. ekledirekfotoveri adds new records at
 * the front, and sildirekfotoveri removes one after a confirmation dialog. Both renumber sira and
 * call notifyDataSetChanged so the list redraws. nextItemId reads the first record's id, so it
 * relies on the newest record sitting at index 0.
 */
package com.example.deneme4.listviewgorunum

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import com.example.deneme4.R

import java.io.File

public class Listadapter(private val context : Activity,
                         private val direkfotoliste : ArrayList<Fotoveriler> = ArrayList()
                         ): BaseAdapter() {
    override fun getCount(): Int {
        return direkfotoliste.size
    }
    override fun getItem(position: Int): Any {
        return direkfotoliste[position]
    }
    override fun getItemId(position: Int): Long {
        // The row id is the record's own id field, not its position, so it stays the same when
        // records shift after inserts or deletions.
        return direkfotoliste[position].id.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        //fotokart.xml dosyasını View olarak işledik (Inflater)
        val inflater = context.layoutInflater
        // convertView is never reused, so every call inflates a new row and attaches a new set of
        // listeners to it.
        val itemView = inflater.inflate(R.layout.fotokart, null, true)

        //burda fotokart da belirlenmiş olan componentlere bağlandık
        val fotoaciklama=itemView.findViewById<EditText>(R.id.fotoaciklama)!!
        val direkfoto=itemView.findViewById<ImageView>(R.id.direkfoto)!!
        val arizami=itemView.findViewById<Switch>(R.id.arizami)!!
        val fotokartsil=itemView.findViewById<ImageView>(R.id.fotokartsil)!!
        val onem=itemView.findViewById<Spinner>(R.id.onem)!!
        val sira=itemView.findViewById<TextView>(R.id.sira)!!

        //Burada farklı değerler kullanmamak veya tekrar üzeride değişiklik yapmamak için
        //fotokartımızdaki verilerimiz bir değişken haline getirilmiştir
        val direkfotoveri = direkfotoliste[position]

        sira.text="Sira:"+direkfotoveri.sira
        direkfoto.setImageBitmap(direkfotoveri.onizleme)
        arizami.isChecked=direkfotoveri.arizami
        fotoaciklama.setText(direkfotoveri.aciklama)
        onem.adapter=ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, direkfotoveri.onemlist)
        // onem is used as an index into onemlist, so it must lie within that list's range.
        onem.setSelection(direkfotoveri.onem)
        //önem seçimi yalnızca arıza işaretliyse aktiftir
        onem.isEnabled=direkfotoveri.arizami


        //------------------------------------------Fotoğraf Silme-----------------------------------------

        fotokartsil.setOnClickListener {

            // Nothing is removed here; the record is only deleted if the user confirms the dialog.
            sildirekfotoveri(position)

        }
        //---------------------------------------------------------------------------------------------------

        //------------------------------------------Arıza Seçimi---------------------------------------------

        arizami.setOnCheckedChangeListener { compoundButton, b ->
            direkfotoliste[position].arizami=b
            // Keeps the spinner's enabled state matched to the switch, just as it is set when the
            // row is bound.
            onem.isEnabled=b
            Log.d("arizami"+position, b.toString())
        }

        //---------------------------------------------------------------------------------------------------

        fotoaciklama.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke. position is captured when the row is bound, so it
                // points at the right record only until the list changes and notifyDataSetChanged
                // rebinds the rows.
                direkfotoliste[position].aciklama=s.toString()
                Log.d("Metindeğişti:", position.toString())
            }
        })
        onem.onItemSelectedListener =

            object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, posi: Int, id: Long) {
                // posi is the spinner's selected index, stored on the record whose index is the
                // captured row position.
                direkfotoliste[position].onem=posi
            }
        }

        return itemView
    }

    //id tutulmuyorsa kendi yapmalıyız kendi aldırıdık

    public val nextItemId:Int get(){
        // An empty list starts at 1. Otherwise the first (newest) element's id plus one is used,
        // e.g. first id 4 gives 5.
        var id = if (direkfotoliste.isEmpty()){
            1
        }else{
            direkfotoliste.first().id+1
        }
        Log.d("id", id.toString())
        return id
    }

    fun ekledirekfotoveri(model: Fotoveriler){
        // Inserting at index 0 puts the newest record first, which nextItemId depends on.
        direkfotoliste.add(0,model)
        siraguncelle()
        notifyDataSetChanged()
    }
    private fun siraguncelle(){
        for (posi in 0 until direkfotoliste.size){
            // Numbers run from the list size down to 1. With three records, index 0 gets sira 3
            // and index 2 gets sira 1.
            direkfotoliste[posi].sira=direkfotoliste.size-posi
        }
    }

    fun sildirekfotoveri(position: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Onay")
        builder.setMessage("Silinsin Mi?")

        builder.setPositiveButton("Evet") { dialog, which ->
            File(direkfotoliste[position].fotoyer.path.toString()).delete()
            direkfotoliste.removeAt(position)
            if (direkfotoliste.size==0) {
                // When the last record is gone, the host activity's fotokaydet view is disabled.
                // The !! throws if the activity's layout has no view with that id.
                context.findViewById<View>(R.id.fotokaydet)!!.isEnabled = false
            }
            // Renumbering after removal keeps the remaining sira values contiguous.
            siraguncelle()
            notifyDataSetChanged()
            dialog.dismiss()
        }
        builder.setNegativeButton("Hayır") { dialog, _ ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }
}
