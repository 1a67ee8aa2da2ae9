/*
 * Splash screen: it shows its layout without the action bar, starts four resource animations on
 * four views, then waits a fixed delay before opening Giris and closing itself.
 */
package com.example.deneme4

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.example.deneme4.databinding.ActivityAcilisBinding

class Acilis : AppCompatActivity() {

    private lateinit var binding: ActivityAcilisBinding
    /**
     * Splash duration in milliseconds (5000 ms is 5 seconds), converted to Long for postDelayed.
     */
    private val acilissure = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acilis)
        binding = ActivityAcilisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        //Animasyon nesnelerini tanımla
        val ani1=AnimationUtils.loadAnimation(this,R.anim.ani1)
        val ani2=AnimationUtils.loadAnimation(this,R.anim.ani2)
        val ani3=AnimationUtils.loadAnimation(this,R.anim.ani3)
        val anibulut=AnimationUtils.loadAnimation(this,R.anim.anibulut)
        //animasyon uygulanacak elemanları belirle
        val direk=binding.direk
        val kamera=binding.kamera
        val yazi=binding.yazi
        val bulut=binding.bulut
        //animasyonları yerleştir
        direk.animation=ani1
        kamera.animation=ani2
        yazi.animation=ani3
        bulut.animation=anibulut

        //sayaç çalıştır
        val handler= Handler()
        // A Handler created here runs on the main thread's looper, so the posted block runs on the
        // UI thread once the delay passes.
        handler.postDelayed({
            //süre dolunca giriş ekranına geç
            val intent=Intent(this,Giris::class.java)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back from Giris does not return
            // here.
            finish()

        },acilissure.toLong())
    }
}
