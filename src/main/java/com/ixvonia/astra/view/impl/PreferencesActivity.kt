package com.ixvonia.astra.view.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixvonia.astra.R
import databinding.ActivityPreferencesBinding
import app.astrology.ui.ActionClickListener
import app.astrology.ui.SettingsFragment

class PreferencesActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated through data binding, so the toolbar comes from the generated
        // binding.
        val binding: ActivityPreferencesBinding = DataBindingUtil.setContentView(this, R.layout.activity_preferences)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this))

        val fm = supportFragmentManager
        // The transaction is built on supportFragmentManager and puts a new SettingsFragment in
        // fragmentContainer on the first onCreate; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            val transaction = fm.beginTransaction()
            transaction.add(R.id.fragmentContainer, SettingsFragment(), null)
            transaction.commit()
        }
    }
}
