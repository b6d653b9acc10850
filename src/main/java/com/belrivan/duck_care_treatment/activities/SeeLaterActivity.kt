/*
 * Lists the saved see-later items and shows a banner ad below them. Before any item reaches the
 * adapter, its duck record is looked up by foodId. initVar must run before initView, because
 * initView reads db and adapter. Every emission from the dao's observed all() query is filled in
 * on an io thread and then handed to the adapter on the main thread.
 */
package com.belrivan.duck_care_treatment.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.duck_care_treatment.R
import com.belrivan.duck_care_treatment.adapter.SeeLaterAdapter
import com.belrivan.duck_care_treatment.data.db.AppDb
import com.belrivan.duck_care_treatment.models.SeeLatertItem
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

class SeeLaterActivity : AppCompatActivity() {

    /**
     * Created once with an empty list; each database emission refills it through refreshWith.
     */
    private lateinit var adapter: SeeLaterAdapter
    lateinit var db: AppDb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seelater)

        // The order matters: db and adapter are lateinit, and reading them in initView before
        // initVar sets them throws UninitializedPropertyAccessException.
        initVar()
        initView()
    }

    private fun initView() {
        val rvSeeLaters = findViewById<RecyclerView>(R.id.rvSeeLaters)

        rvSeeLaters.layoutManager = LinearLayoutManager(this)

        val liveSeeLaters = db.seeLaterDao().all()
        // Bound to this activity's lifecycle, so it fires on each change of the see-later data
        // while the screen is active and stops when the activity is destroyed.
        liveSeeLaters.observe(this, Observer {
            if (it != null) {
                // subscribeOn(Schedulers.io()) runs the blocking lookups off the main thread. The
                // callable returns the same list it received, now filled in.
                Observable.fromCallable {
                    for (seelaterItem in it) {
                        // Each item gets its own thread to fill in duck, and each thread is
                        // awaited, so every duck is set before the list reaches the adapter.
                        thread(start = true, block = {
                            seelaterItem.duck = db.DuckDao().food(seelaterItem.foodId)
                        }).join()

                    }

                    it
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        adapter.refreshWith(it)
                        // The same adapter object is attached again on each emission, so its data
                        // is refreshed rather than replaced.
                        rvSeeLaters.adapter = adapter
                    }
            }
        })

        loadAds()
    }

    private fun loadAds() {
        val adRequest = AdRequest.Builder().build()
        val mAdView: AdView = findViewById(R.id.adView)
        mAdView.loadAd(adRequest)
    }

    private fun initVar() {
        configureToolbar()
        // db is set here because initView uses it later.
        db = AppDb.getInstance(this)
        val seelaters = ArrayList<SeeLatertItem>()
        adapter =
            SeeLaterAdapter(
                this,
                seelaters, db
            )
    }

    private fun configureToolbar(){
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The action bar is only configured if setSupportActionBar produced one.
        if (supportActionBar != null){
            supportActionBar!!.apply {
                setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
                setDisplayHomeAsUpEnabled(true)
                title = getString(R.string.fab_list)
            }
        }
        findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        // The toolbar's back arrow takes the same path as the system Back key.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            onBackPressed()
        }

    }
}
