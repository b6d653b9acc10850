/*
 * Walks the see-later flow through real screens. Tapping a home entry yields the intent that
 * FoodDetailsActivity is built from, its button saves the duck, and SeeLaterActivity lists saved
 * ducks with delete, more and back controls. Started activities are read from Robolectric's shadow
 * instead of being launched, and lists fill from the database only after main-looper work, so the
 * helpers idle or poll before reading rows. Positions count from 0 while string resources count
 * from 1: position 0 is Duck_Title1.
 */
package com.belrivan.duck_care_treatment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.duck_care_treatment.activities.FoodDetailsActivity
import com.belrivan.duck_care_treatment.activities.HomeActivity
import com.belrivan.duck_care_treatment.activities.SeeLaterActivity
import com.belrivan.duck_care_treatment.data.db.AppDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SeeLaterTest {

    @After
    fun tearDown() = closeDb()

    /** Home seeds the database. */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Taps home's entry at [position] and gives the intent it starts. */
    private fun tapHomeEntry(position: Int): Intent {
        val grid = home.findViewById<RecyclerView>(R.id.rvFoods)
        // Lays out the grid first, because findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(home).nextStartedActivity
    }

    private fun details(intent: Intent) =
        Robolectric.buildActivity(FoodDetailsActivity::class.java, intent).setup().get()

    /**
     * Taps the home entry at that position, opens its details screen, then presses its see-later
     * button, leaving one saved row for that duck.
     */
    private fun save(position: Int) = details(tapHomeEntry(position)).findViewById<View>(R.id.btnSeeLater).performClick()

    /** Opens the see-later list and waits until it shows [count] rows. */
    private fun seeLater(count: Int): SeeLaterActivity {
        val activity = Robolectric.buildActivity(SeeLaterActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSeeLaters)
        // The adapter can reach the count before layout, so the test also waits for the laid-out
        // child count, which row() reads.
        idleUntil { list.adapter?.itemCount == count && list.childCount == count }
        return activity
    }

    private fun row(activity: SeeLaterActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.rvSeeLaters).getChildAt(position)

    @Test
    fun tappedEntryOpensItsDetails() {
        // Position 1 must open details showing the second title and description.
        val intent = tapHomeEntry(1)
        assertEquals(FoodDetailsActivity::class.java.name, intent.component!!.className)
        val screen = details(intent)
        assertEquals(home.getString(R.string.Duck_Title2), screen.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(home.getString(R.string.Duck_Details2), screen.findViewById<TextView>(R.id.tvDetails).text)
    }

    @Test
    fun savedEntriesAreListedWithTitleAndDescription() {
        save(0)
        save(2)
        val activity = seeLater(2)
        val shown = (0..1).map {
            val row = row(activity, it)
            row.findViewById<TextView>(R.id.tvFavTitle).text.toString() to row.findViewById<TextView>(R.id.tvFavDetails).text.toString()
        }
        // Compared as sets, so the order of the list does not matter.
        assertEquals(setOf(home.getString(R.string.Duck_Title1) to home.getString(R.string.Duck_Details1),
            home.getString(R.string.Duck_Title3) to home.getString(R.string.Duck_Details3)), shown.toSet())
    }

    @Test
    fun deleteAsksFirstAndOnlyYesRemovesTheEntry() {
        save(0)
        val activity = seeLater(1)
        // getSeeLaterItem takes a food id; the duck at position 0 is expected to have id 1.
        val dao = AppDb.getInstance(activity).seeLaterDao()

        row(activity, 0).findViewById<View>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling with the negative button must keep both the database row and the single list
        // item.
        assertNotNull(dao.getSeeLaterItem(1))
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvSeeLaters).adapter!!.itemCount)

        row(activity, 0).findViewById<View>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button deletes; idling lets the list show the deletion.
        assertNull(dao.getSeeLaterItem(1))
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvSeeLaters).adapter!!.itemCount)
    }

    @Test
    fun moreOpensTheEntryDetails() {
        save(0)
        val activity = seeLater(1)
        // The more icon must open details for the saved duck, here the first title.
        row(activity, 0).findViewById<View>(R.id.ivMore).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FoodDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(home.getString(R.string.Duck_Title1), details(intent).findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun toolbarArrowClosesTheList() {
        // Nothing has been saved, so the list opens with no rows.
        val activity = seeLater(0)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(home.getString(R.string.fab_list), toolbar.title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Tapping the toolbar's ImageButton child, its navigation arrow, must finish the list.
        assertTrue(activity.isFinishing)
    }
}
