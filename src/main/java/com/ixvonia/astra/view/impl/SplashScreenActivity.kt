/*
 * Shows the splash layout and posts SplashRunnable to a main-looper Handler with a three-second
 * delay. onDestroy removes that same runnable instance, which is why it is kept in a field.
 */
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

    private val handler = Handler(Looper.getMainLooper())
    private val splashRunnable = SplashRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // SplashRunnable runs 3000 ms (3 s) later, unless the screen is destroyed first.
        handler.postDelayed(splashRunnable, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal matches by instance, so only the posted splashRunnable is cancelled.
        handler.removeCallbacks(splashRunnable)
    }
}
