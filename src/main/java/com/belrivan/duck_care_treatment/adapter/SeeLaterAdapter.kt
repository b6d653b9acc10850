/*
 * Shows saved see-later rows in a RecyclerView, one rv_seelater_row each, with the duck name and
 * description as text. The adapter holds a mutable list, and refreshWith replaces all of it. Each
 * row's delete icon opens a confirmation dialog. Its positive button removes the row through
 * SeeLaterDao, drops it from the list and redraws. The more icon opens FoodDetailsActivity with
 * the row's Duck as an extra.
 */
package com.belrivan.duck_care_treatment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.duck_care_treatment.R
import com.belrivan.duck_care_treatment.activities.FoodDetailsActivity
import com.belrivan.duck_care_treatment.data.db.AppDb
import com.belrivan.duck_care_treatment.models.SeeLatertItem

/**
 * items is the backing list that getItemCount and bind read directly, so any change to it needs a
 * notify call to keep the view in step.
 */
class SeeLaterAdapter(
    val context: Context,
    val items: ArrayList<SeeLatertItem>,
    private val db: AppDb
) :
    RecyclerView.Adapter<SeeLaterAdapter.MyCartVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCartVH {

        val view =
            LayoutInflater.from(context).inflate(R.layout.rv_seelater_row, parent, false)
        return MyCartVH(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyCartVH, position: Int) {
        holder.bind(getItem(position))
    }
    private fun getItem(position: Int): SeeLatertItem {
        return items[position]
    }


    /**
     * Appends without clearing, and is reached only through refreshWith, which empties the list
     * first.
     */
    private fun addAll(cartItems: List<SeeLatertItem>) {
        items.addAll(cartItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents and redraws every row: a list of 3 followed by refreshWith of 5
     * items leaves exactly those 5.
     */
    fun refreshWith(items:List<SeeLatertItem>){
        this.items.clear();
        addAll(items)
    }

    inner class MyCartVH(v: View) : RecyclerView.ViewHolder(v) {

        private val ivDelete: ImageView = v.findViewById(R.id.ivDelete);
        private val ivMore: ImageView = v.findViewById(R.id.ivMore);
        private val tvTitle: TextView = v.findViewById(R.id.tvFavTitle);
        private val tvDesc: TextView = v.findViewById(R.id.tvFavDetails);

        /**
         * A null duck gives null text through the safe call, so both text views show empty.
         */
        fun bind(item: SeeLatertItem) {
            tvTitle.text = item.duck?.name
            tvDesc.text = item.duck?.desc
            ivDelete.setOnClickListener {
                // Ask for confirmation before removing the item
                val title = context.getString(R.string.app_name)
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage("\u0986\u09aa\u09a8\u09bf \u098f\u099f\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?")
                // Room's delete matches the row by primary key id. The list removal uses
                // data-class equality and drops the first equal item. notifyDataSetChanged then
                // rebinds all rows so positions stay right.
                builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981") { dialog, which ->
                    Toast.makeText(context, "\u098f\u099f\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_SHORT).show()
                    val db = AppDb.getInstance(context)
                    // This runs on the main thread, which AppDb allows through
                    // allowMainThreadQueries.
                    db.seeLaterDao().delete(item)
                    items.remove(item)
                    notifyDataSetChanged()
                }
                builder.setNegativeButton("\u09a8\u09be") { dialog, which ->
                    Toast.makeText(context, "\u0986\u09aa\u09a8\u09bf \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8 \u09a8\u09be\u0964 ", Toast.LENGTH_SHORT)
                        .show()
                }

                builder.setNeutralButton("\u09ac\u09be\u09a4\u09bf\u09b2") { dialog, which ->
                    Toast.makeText(
                        context,
                        "\u0986\u09aa\u09a8\u09bf \u09a1\u09be\u09df\u09be\u09b2\u0997\u099f\u09bf \u09ac\u09be\u09a4\u09bf\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                val alert: AlertDialog = builder.create()
                alert.show()


            }
            // Duck is Serializable, so it is stored under the key getCartItem, and a row with no
            // duck sends null.
            ivMore.setOnClickListener {
                val intent = Intent(context,FoodDetailsActivity::class.java)
                intent.putExtra("getCartItem",item.duck)
                context.startActivity(intent)
            }

        }
    }
}
