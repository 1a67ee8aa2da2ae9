package com.example.deneme4

import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * Camera screen. Shows the preview, takes the picture, saves the JPEG under a name made from the
 * pole ("direkidno") and a time stamp, and returns fotoyer, yon and ad to the caller.
 */
class Kamera : AppCompatActivity(), SurfaceHolder.Callback {

    private var kamera: Camera? = null
    private var onizleme: SurfaceHolder? = null
    private var direkidno = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kamera)
        supportActionBar?.hide()
        direkidno = intent.getStringExtra("direkidno").toString()
        findViewById<SurfaceView>(R.id.kameraonizleme)!!.holder.addCallback(this)
        findViewById<Button>(R.id.fotografcek)!!.setOnClickListener {
            // One picture per press; the button comes back only if taking fails.
            it.isEnabled = false
            try {
                kamera!!.takePicture(null, null) { veri, _ -> kaydet(veri) }
            } catch (e: Exception) {
                Log.e("Kamera Hata", e.message.toString())
                it.isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        kamera = Camera.open()
        onizleme?.let { onizlemebaslat(it) }
    }

    override fun onPause() {
        kamera?.release()
        kamera = null
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        onizleme = holder
        onizlemebaslat(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        onizleme = null
        kamera?.stopPreview()
    }

    private fun onizlemebaslat(holder: SurfaceHolder) {
        kamera?.setPreviewDisplay(holder)
        kamera?.startPreview()
    }

    private fun kaydet(veri: ByteArray) {
        val ad = Fotocekimi.fotoadi(direkidno)
        val dosya = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), ad)
        dosya.writeBytes(veri)
        val sonuc = Intent()
        sonuc.putExtra("fotoyer", Uri.fromFile(dosya).toString())
        // 2 is landscape; Fotocekimi turns portrait pictures by 90 degrees.
        sonuc.putExtra("yon", resources.configuration.orientation.toString())
        sonuc.putExtra("ad", ad)
        setResult(RESULT_OK, sonuc)
        finish()
    }
}
