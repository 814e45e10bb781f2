package com.ixvonia.astra.view.impl

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixvonia.astra.R
import app.astrology.ui.SplashRunnable

class SplashScreenActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // SplashRunnable runs 3000 ms (3 s) later. onCreate runs on the main thread, whose looper
        // always exists, so the !! holds.
        Handler(Looper.myLooper()!!).postDelayed(SplashRunnable(this), 3000)
    }
}
