/*
 * Shows the name and description of the Duck carried by the launching intent. Each tap of the
 * see-later button inserts a see-later row for that duck and confirms with a short toast.
 */
package com.belrivan.duck_care_treatment.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belrivan.duck_care_treatment.R
import com.belrivan.duck_care_treatment.data.db.AppDb
import com.belrivan.duck_care_treatment.models.Duck
import com.belrivan.duck_care_treatment.models.SeeLatertItem

/**
 * Shows the Duck passed under the "getCartItem" extra and saves it to the see-later list.
 */
class FoodDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)

        // The extra must hold a Duck; if it is missing or holds another type, the cast throws.
        val duck = intent.getSerializableExtra("getCartItem") as Duck
        findViewById<TextView>(R.id.tvTitle).text = duck.name
        findViewById<TextView>(R.id.tvDetails).text = duck.desc

        findViewById<Button>(R.id.btnSeeLater).setOnClickListener {
            // Quantity is always 1, and seelater_item's unique index on food_id allows at most one
            // row per duck.
            AppDb.getInstance(this).seeLaterDao().insert(SeeLatertItem(duck.id, 1))
            Toast.makeText(this, R.string.saved_see_later, Toast.LENGTH_SHORT).show()
        }
    }
}
