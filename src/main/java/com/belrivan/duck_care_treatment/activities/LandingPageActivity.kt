/*
 * Shows a landing screen with a native ad, a handler that opens the home screen, and a quit dialog
 * on Back that can show a second native ad. onCreate starts two separate loads. The first starts
 * once the Mobile Ads SDK reports it is initialized, and its ad is bound straight to the on-screen
 * template. The second, loadNativeAd, only stores its ad in mNativeAd for the quit dialog.
 * mNativeAd is shared by loadNativeAd, the dialog and onDestroy; it stays null until a load
 * succeeds, so until then the dialog shows no ad.
 */
package com.belrivan.duck_care_treatment.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belrivan.duck_care_treatment.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class LandingPageActivity : AppCompatActivity() {

    /**
     * Ad kept for the quit dialog: set only by loadNativeAd's success callback and cleared by the
     * dialog's cancel button.
     */
    var mNativeAd: NativeAd? = null

    val ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
    val TAG = "--->Native Ad"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing_page)
        Log.d(TAG, "Native Ad Project runs")

        // Captured by the load callbacks below, which either fill this view or hide it.
        val template : TemplateView = findViewById(R.id.my_template)

        MobileAds.initialize(this
        ) { // After the Mobile Ads SDK finishes initializing, you can begin loading ads:
            Log.d(TAG, "Google SDK Initialized")

            val builder = AdLoader.Builder(this, ADMOB_AD_UNIT_ID)

            builder.forNativeAd { nativeAd ->
                Log.d(TAG, "Native Ad Loaded")
                // The callback can arrive after the activity has been destroyed; the ad is then
                // released at once instead of being bound to a view that no longer exists.
                if (isDestroyed){
                    nativeAd.destroy()
                    Log.d(TAG, "Native Ad Destroyed")
                    return@forNativeAd
                }

                //to customize the ad to match the look and feel of your app, implement styles for your NativeAdView.
                val styles = NativeTemplateStyle.Builder().build()
                template.setStyles(styles)
                template.visibility = View.VISIBLE
                // This ad is not stored in mNativeAd, so onDestroy releases it through the
                // template's destroyNativeAd call.
                template.setNativeAd(nativeAd)

            }

            //Any Ad Listener
            val listener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the failure by logging, altering the UI, and so on.

                    Log.d(TAG, "Native Ad Failed To Load")
                    // Hiding the template on failure keeps an empty ad area off the page.
                    template.visibility = View.GONE
                }
            }

            //Native Ad Options
            val options = NativeAdOptions.Builder()
                .build()
            builder.withNativeAdOptions(options)

            val adLoader = builder.withAdListener(listener)
                .build()

            //Ad Request
            val request = AdRequest.Builder()
                .build()

            adLoader.loadAd(request)
        }

        // Called without waiting for the initialization callback above, so this load and the one
        // above run independently.
        loadNativeAd()
    }

    override fun onDestroy() {
        // Releases both ads: the one kept for the dialog and the one bound to the on-screen
        // template. The safe call covers a load that never succeeded.
        mNativeAd?.destroy()
        findViewById<TemplateView>(R.id.my_template).destroyNativeAd()
        super.onDestroy()
    }

    /**
     * Takes a View so that its signature matches a click handler.
     */
    fun EnterHome(view : View){
        startActivity(Intent(this,HomeActivity::class.java))
    }

    override fun onBackPressed() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        // No parent is given because the dialog supplies the container once setView is called.
        val alertView = layoutInflater.inflate(R.layout.exit_layout, null)
        val positive = alertView.findViewById<Button>(R.id.id_exit_pos_btm)
        val negative = alertView.findViewById<Button>(R.id.id_exit_neg_btm)
        val title = alertView.findViewById<TextView>(R.id.id_exit_title)
        val message = alertView.findViewById<TextView>(R.id.id_exit_message)

        val nativeAdView : TemplateView = alertView.findViewById(R.id.my_template)
        // Hidden first so that the dialog has no blank ad area while mNativeAd is still null.
        nativeAdView.visibility = View.GONE

        if (this.mNativeAd != null){
            //Shows ads
                val styles = NativeTemplateStyle.Builder().build()
                nativeAdView.setStyles(styles)
                nativeAdView.visibility = View.VISIBLE
                nativeAdView.setNativeAd(mNativeAd)
        }


        title.text = getString(R.string.app_name)
        message.text = getString(R.string.AppQuit)
        alertDialogBuilder.setView(alertView)

        val alertDialog = alertDialogBuilder.create()
        // Touches outside the dialog don't close it, but the dialog is still cancelable with Back.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

        // Sends the user to the launcher, finishes this activity and then ends the whole process
        // with System.exit(0).
        positive.setOnClickListener {
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(home)
            finish()
            System.exit(0)
        }

        negative.setOnClickListener {
            // The shown ad is destroyed before a fresh one is requested, so each dialog opening
            // gets a new ad; mNativeAd stays null until the new load succeeds.
            if (this.mNativeAd != null){
                mNativeAd!!.destroy()
                mNativeAd = null
            }
            loadNativeAd()
            alertDialog.cancel()

        }
    }


    /**
     * Uses the same ad unit and default options as the load in onCreate. A success only stores the
     * ad in mNativeAd. A failure only logs, which leaves mNativeAd null, so the next quit dialog
     * shows no ad.
     */
    private fun loadNativeAd(){
        val builder = AdLoader.Builder(this, ADMOB_AD_UNIT_ID)

        builder.forNativeAd { nativeAd ->
            Log.d(TAG, "Native Ad Loaded")
            if (isDestroyed){
                nativeAd.destroy()
                Log.d(TAG, "Native Ad Destroyed")
                return@forNativeAd
            }


            mNativeAd = nativeAd
        }

        //Native Ad Options
        val options = NativeAdOptions.Builder()
            .build()
        builder.withNativeAdOptions(options)

        //Any Ad Listener
        val listener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the failure by logging, altering the UI, and so on.
                Log.d(TAG, "Native Ad Failed To Load")
            }
        }

        val adLoader = builder.withAdListener(listener)
            .build()

        //Ad Request
        val request = AdRequest.Builder()
            .build()

        adLoader.loadAd(request)
    }
}
