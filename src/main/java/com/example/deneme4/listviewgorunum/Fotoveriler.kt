/*
 * Holds one photo entry with its Uri, preview Bitmap and flags; id and onem default to 0 and sira
 * defaults to 1.
 */
package com.example.deneme4.listviewgorunum

import android.graphics.Bitmap
import android.net.Uri

data class Fotoveriler(
    var id:Int=0,
    var fotoyer:Uri,
    var onizleme:Bitmap,
    var kamerami:Boolean,
    var fotoad:String,
    var aciklama:String="",
    var arizami:Boolean=false,
    var onem:Int=0,
    var sira:Int=1,
    val onemlist: ArrayList<String> = arrayListOf("Orta","Yuksek","Tehlikeli")
)
