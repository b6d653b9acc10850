/*
 * Checks the launcher screen. It must be LandingPageActivity and show a native ad in its template,
 * and its enter button must open HomeActivity. Pressing back must raise a quit dialog whose No
 * button closes it, keeps the activity running and requests a new ad. launch() waits for the ad,
 * which reaches the activity through a callback on the main looper.
 */
package com.belrivan.duck_care_treatment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belrivan.duck_care_treatment.activities.HomeActivity
import com.belrivan.duck_care_treatment.activities.LandingPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LandingPageTest {

    /** Starts the manifest's launcher activity and waits for both of its ads. */
    private fun launch(): LandingPageActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // The cast fails unless the manifest's launcher is LandingPageActivity, so every test also
        // checks that.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get() as LandingPageActivity
        idleUntil { activity.mNativeAd != null }
        return activity
    }

    @Test
    fun startsOnLandingPageWithTheAdInItsTemplate() {
        val activity = launch()
        idleUntil { activity.findViewById<View>(R.id.my_template).visibility == View.VISIBLE }
    }

    @Test
    fun enterButtonStartsHome() {
        val activity = launch()
        activity.findViewById<View>(R.id.btnEnter).performClick()
        assertEquals(HomeActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAsksToQuitAndNoClosesTheDialogAndLoadsAFreshAd() {
        val activity = launch()
        // Kept so it can be compared by identity after No, which must replace mNativeAd with a
        // newly loaded ad.
        val shownAd = activity.mNativeAd
        activity.onBackPressed()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.app_name), dialog.findViewById<TextView>(R.id.id_exit_title)!!.text)
        assertEquals(activity.getString(R.string.AppQuit), dialog.findViewById<TextView>(R.id.id_exit_message)!!.text)
        // The dialog holds its own ad template, and that template must be visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.my_template)!!.visibility)

        dialog.findViewById<View>(R.id.id_exit_neg_btm)!!.performClick()
        assertFalse(dialog.isShowing)
        // No dismisses only the dialog; the activity keeps running.
        assertFalse(activity.isFinishing)
        idleUntil { activity.mNativeAd !== shownAd }
    }
}
