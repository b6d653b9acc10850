package com.belrivan.duck_care_treatment.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belrivan.duck_care_treatment.R
import com.belrivan.duck_care_treatment.fragments.HomeFragment

/**
 * Hosts HomeFragment, the list of entries, and leads to the see-later list.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HomeFragment.newInstance())
                .commit()
        }
    }

    /**
     * The single View parameter is the signature android:onClick needs, so a layout can name this
     * method. Renaming it breaks such a layout at click time.
     */
    fun OpenSeeLater(view: View) {
        startActivity(Intent(this, SeeLaterActivity::class.java))
    }
}
