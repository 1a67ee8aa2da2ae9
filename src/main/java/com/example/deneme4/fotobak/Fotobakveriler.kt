/*
 * Holds one photo record; six fields must be given, while id defaults to 0 and the other strings
 * default to empty.
 */
package com.example.deneme4.fotobak

data class Fotobakveriler(
    var id:Int=0,
    var fotoid:String,
    var fotoad:String,
    var direkid:String,
    var zaman:String,
    var onem:String,
    var boyut:String,
    var aciklama:String="",
    var yukleyen:String="",
    var hatadi:String="",
    var direkno:String="",
    var kullanici:String="",
    var mkullanici:String=""
)
