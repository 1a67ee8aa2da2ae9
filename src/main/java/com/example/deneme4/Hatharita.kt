/*
 * Shows a hybrid Google map with one labelled marker for each row of the local direkler table
 * whose hatid contains the hatadi from the intent. It also places a marker at the device's last
 * known location or, in the "arizayer" mode, an extra marker at the fault coordinates passed in
 * the intent. Once location permission is held, onCreate wires the hidden sequence views and asks
 * the fused provider for the last location. The first non-null location triggers getMapAsync, and
 * onMapReady then builds the markers. Tapping a marker stores its title, and the save button
 * splits that title into a GET request carrying the typed sequence number.
 */
package com.example.deneme4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class Hatharita : AppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val permissionCode = 101
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Assigned only in fetchLocation's success callback. onMapReady reads it outside the arizayer
     * mode, and this works because the map is requested from that same callback after the
     * assignment.
     */
    private lateinit var currentLocation: Location
    private var latLng = LatLng(0.0, 0.0)
    private var hatadi = ""
    private lateinit var direksiratxt: EditText
    private lateinit var direksirakaydet: Button
    private lateinit var direkbilgitxt: TextView
    var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Ensures getMapAsync is called only for the first location delivered.
     */
    private var ilkmi: Boolean = true
    /**
     * Filled in step with direkno, direktip and koordinat, so index i of each list describes the
     * same marker.
     */
    private var direkserino = ArrayList<String>()
    val direkno = ArrayList<String>()
    /**
     * Title of the last tapped marker in the form direkno_direkserino, such as "12_345". It stays
     * empty until a marker is tapped.
     */
    private var secilendirek = ""
    private lateinit var mMap: GoogleMap
    var arizayer = LatLng(0.0, 0.0)
    var mod = ""
    /**
     * Set in onMapReady outside the arizayer mode and stays null in that mode.
     */
    private var mevcutyer: Marker? = null

    /**
     * Back always opens anamenu and finishes this screen rather than returning to the previous
     * one.
     */
    override fun onBackPressed() {
        val intent= Intent(this,anamenu::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hatharita)
        val extra = intent.extras
        if (extra != null) {
            // Kotlin's toString on a null String gives "null", so a missing key leaves hatadi
            // holding the text "null".
            hatadi = extra.getString("hatadi").toString()
            mod = extra.getString("mod").toString()
            Log.d("Hatadı",hatadi)
        }
        Log.d("MOD", mod)
        // Only "arizayer" reads extra values here; "hat" and "direksira" change nothing in this
        // method.
        when (mod) {
            "arizayer" -> {
                if (extra != null) {
                    // Bundle.getDouble returns 0.0 for an absent key, so a missing coordinate
                    // places the fault at 0.0.
                    arizayer = LatLng(extra.getDouble("arizayerx"), extra.getDouble("arizayery"))
                    Log.d("x-y", arizayer.latitude.toString() + "-" + arizayer.longitude)
                }
            }
            "hat" ->{

            }
            "direksira" -> {
            }
            else -> {
                println("Mod Bilgisi gelmedi")
            }
        }

        // When neither permission is held, the views and location are set up once it is granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Only fine location is requested. onRequestPermissionsResult recreates the activity
            // when the first result is granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionCode
            )

        }
        else {
            handler = Handler()
            // Reschedules itself every 3 seconds once started, until the screen is destroyed
            runnable = object : Runnable {
                override fun run() {
                    handler!!.postDelayed(this, 3000)
                }
            }
            direksiratxt = findViewById(R.id.direksiratxt)!!
            direksiratxt.setText("1")
            direkbilgitxt = findViewById(R.id.hatsiradirekbilgi)!!
            direksirakaydet = findViewById(R.id.direk_sira_kaydet)!!
            direkbilgitxt.isEnabled = false
            direksirakaydet.isEnabled = false
            direksiratxt.isEnabled = false
            direksirakaydet.visibility = View.INVISIBLE
            direksiratxt.visibility = View.INVISIBLE
            direkbilgitxt.visibility = View.INVISIBLE
            direkbilgitxt.movementMethod = ScrollingMovementMethod()

            direksirakaydet.setOnClickListener(View.OnClickListener {
                val c = direksiratxt.text.toString()
                // Captured at tap time, so the list line names the marker that was selected when
                // the button was pressed, even if another marker is tapped while the request runs.
                val secilen = secilendirek
                // The title is split on "_": "12_345" sends "345" as direk_seri_no and "12" as
                // hatsira_direkno. A title with no "_" yields a single element, and index 1 then
                // throws before any request is built.
                val url = URL(
                    "https://api.example/android/direksiraekle.php?direk_sira_no=" + URLEncoder.encode(c, "UTF-8") +
                            "&direk_seri_no=" + URLEncoder.encode(secilendirek.split("_")[1], "UTF-8")
                            + "&direk_hatadi=" + URLEncoder.encode(hatadi, "UTF-8") + "&hatsira_direkno=" + URLEncoder.encode(secilendirek.split("_")[0], "UTF-8")
                )

                // A non-numeric entry throws here, before the request is sent.
                val sonraki = (c.toInt() + 1).toString()
                Log.d("URL", url.toString())
                Thread {
                    with(url.openConnection() as HttpURLConnection) {
                        requestMethod = "GET"  // optional default is GET

                        try {
                            // Reading the stream sends the request, off the UI thread. Only a saved
                            // entry advances the counter, "1" to "2", and goes on the list.
                            val data = inputStream.bufferedReader().use { it.readText() }
                            Log.d("Ekleme Sonuc", data)
                            runOnUiThread {
                                direksiratxt.setText(sonraki)
                                direkbilgitxt.text = secilen + " " + c + '\n' + direkbilgitxt.text
                            }
                        } catch (ex: Exception) {
                            Log.e("Ekleme Hata", ex.message.toString())

                        } finally {
                            // Runs on both paths so the connection is released whether reading
                            // succeeded or threw.
                            disconnect()
                        }
                    }
                }.start()
            })


            // Must be assigned before fetchLocation, which reads it immediately.
            fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)

            fetchLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Started again with the permission held, the screen sets itself up.
        if (requestCode == permissionCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) recreate()
    }

    override fun onDestroy() {
        // Stops the 3-second loop; otherwise the handler would keep reposting after the activity
        // is gone.
        runnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * The drag callbacks are empty, so moving a draggable marker changes neither the lists nor its
     * title.
     */
    override fun onMarkerDrag(p0: Marker) {
    }

    override fun onMarkerDragEnd(p0: Marker) {
    }

    override fun onMarkerDragStart(p0: Marker) {
    }

    override fun onMapReady(map: GoogleMap) {

        mMap = map

        // Returning true consumes the tap, so the map's default centering and info window do not
        // run, and the listener toggles the info window itself.
        mMap.setOnMarkerClickListener { marker ->
            secilendirek = marker.title.toString()
            Log.d("Tıklandı", marker.snippet.toString())
            if (marker.isInfoWindowShown) {
                marker.hideInfoWindow()
            } else {
                marker.showInfoWindow()
            }
            true
        }

        mMap.setOnMarkerDragListener(this)



        // The user's marker uses the mkonum drawable scaled to 50x50 pixels and is kept in
        // mevcutyer.
        if (!mod.equals("arizayer")) {
            latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            val smallMarker = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.mkonum),
                50, 50, false
            )
            val smallMarkerIcon = BitmapDescriptorFactory.fromBitmap(smallMarker)

            val markerOptions: MarkerOptions =
                MarkerOptions().position(latLng).title("Buradayım").icon(smallMarkerIcon)

            mevcutyer = map.addMarker(markerOptions)!!
        }
        if (mod == "arizayer") {
                latLng = LatLng(arizayer.latitude, arizayer.longitude)
        }

        var opt = GoogleMapOptions()
        opt.mapType(GoogleMap.MAP_TYPE_HYBRID)
            .compassEnabled(true).rotateGesturesEnabled(false).tiltGesturesEnabled(false)
        // The zoom is limited to 1 through 18, and the later animation to 15 falls inside that
        // range.
        mMap.setMaxZoomPreference(18f)
        mMap.setMinZoomPreference(1f)
        mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        var mapFragment = SupportMapFragment.newInstance(opt)
        var koordinat = ArrayList<LatLng>()
        var direktip= ArrayList<String>()
        val mydatabase = openOrCreateDatabase("direkler", Context.MODE_PRIVATE, null)
        // The pattern has % on both sides, so any hatid containing hatadi matches; "H1" also
        // matches "H12".
        val resultSet = mydatabase.rawQuery(
            "Select * from direkler where hatid LIKE ?",
            arrayOf("%" + hatadi + "%")
        )
        // With zero rows, count is 0 and the loop body never runs.
        resultSet.moveToFirst()
        val count = resultSet.count
        for (i in 0 until count) {
            var index = resultSet.getColumnIndex("direkx")
            var enlem = resultSet.getString(index)
            index = resultSet.getColumnIndex("direky")
            var boylam = resultSet.getString(index)
            index = resultSet.getColumnIndex("direkadi")
            direkno.add(resultSet.getString(index))
            index = resultSet.getColumnIndex("direk_tip")
            val govdeindex = resultSet.getColumnIndex("govde_ilavesi")
            // direk_tip and govde_ilavesi are joined with no separator to form the marker's
            // snippet.
            direktip.add(resultSet.getString(index)+resultSet.getString(govdeindex))
            index = resultSet.getColumnIndex("direkid")
            direkserino.add(resultSet.getString(index))
            // The direkx column is used as latitude and direky as longitude. Text that is not a
            // number throws NumberFormatException.
            koordinat.add(LatLng(enlem.toDouble(), boylam.toDouble()))
            resultSet.moveToNext()
        }
        resultSet.close()
        mydatabase.close()
        // On a fault map a fault entry is appended to all four parallel lists so that index i
        // stays aligned across direkno, direkserino, direktip and koordinat.
        val arz = "ARZ"
        if (mod == "arizayer") {
            direkno.add(arz)

            // The empty serial gives the fault marker the title "ARZ_".
            direkserino.add("")
            direktip.add("A")
            koordinat.add(arizayer)
        }
        var i = 0
        var simgeayar = MarkerOptions()
        var marconf = Bitmap.Config.ARGB_8888
        var marbmp = BitmapFactory.decodeResource(resources, R.drawable.direkkonum)
        var simgeariza = MarkerOptions()
        var arizaconf = Bitmap.Config.ARGB_8888
        var arizabmp = BitmapFactory.decodeResource(resources, R.drawable.arizasimge)
        val paint = Paint()
        paint.textSize = 45F
        paint.isFakeBoldText = true
        paint.color = Color.CYAN
        // i walks the parallel lists alongside koordinat, so each position is matched with its
        // name, serial and type.
        for (position in koordinat) {

            // Any entry named ARZ gets the fault icon, including a table row whose direkadi is
            // ARZ.
            if (direkno.get(i).equals(arz)) {
                simgeariza.position(position)
                // Each icon is a 120x150 bitmap with the drawable stretched to fill it and the
                // name drawn in bold cyan 45px text at (20, 80).
                val b = Bitmap.createBitmap(120, 150, arizaconf)
                val canvas = Canvas(b)
                canvas.drawBitmap(arizabmp, null, Rect(0, 0, 120, 150), paint)
                canvas.drawText(direkno.get(i), 20f, 80f, paint)
                simgeariza.icon(BitmapDescriptorFactory.fromBitmap(b))
                // The options object is reused, but each pass sets the position, icon, title and
                // snippet before addMarker.
                simgeariza.title(direkno.get(i)+"_"+direkserino.get(i))
                simgeariza.snippet(direktip.get(i))
                simgeariza.draggable(true)
                mMap.addMarker(simgeariza)
            } else {
                simgeayar.position(position)
                val b = Bitmap.createBitmap(120, 150, marconf)
                val canvas = Canvas(b)
                canvas.drawBitmap(marbmp, null, Rect(0, 0, 120, 150), paint)
                canvas.drawText(direkno.get(i), 20f, 80f, paint)
                simgeayar.icon(BitmapDescriptorFactory.fromBitmap(b))
                simgeayar.title(direkno.get(i) + "_" + direkserino.get(i))
                simgeayar.snippet(direktip.get(i))
                simgeayar.draggable(true)
                mMap.addMarker(simgeayar)
            }
            i++
        }
        // The camera goes to latLng: the user's position on a line map, the fault on a fault map.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))


        // Starts the 3-second loop. handler is set only in onCreate's permission-granted branch.
        runnable?.let { handler?.post(it) }
    }

    private fun fetchLocation() {
        // If lastLocation delivers null, nothing happens and the map is never requested.
        val task = fusedLocationProviderClient.lastLocation
        task.addOnSuccessListener(OnSuccessListener<Location> { location ->
            if (location != null) {

                currentLocation = location
                latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
                Log.d("konum", currentLocation.latitude.toString())
                // mevcutyer is set in onMapReady, which runs after the first delivery here, so it
                // is still null on that first call.
                if (mevcutyer != null) {
                    mevcutyer!!.setPosition(latLng)
                    mevcutyer!!.setDraggable(true)
                    mevcutyer!!.setTitle(currentLocation.latitude.toString())
                }

                if (ilkmi) {
                    val supportMapFragment: SupportMapFragment =supportFragmentManager.findFragmentById(R.id.harita) as SupportMapFragment
                    supportMapFragment.getMapAsync(this)
                    ilkmi = false
                }

            }
        })

    }


}
