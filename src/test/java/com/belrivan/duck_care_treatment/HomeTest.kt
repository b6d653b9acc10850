/*
 * Checks HomeActivity's grid under Robolectric. The grid must list the 78 Duck_Title strings in
 * order, the search box must filter by title ignoring case, filtering alone must not change the
 * grid, and the see-later button must open SeeLaterActivity. Each test builds a fresh resumed
 * activity in its property initialisers.
 */
package com.belrivan.duck_care_treatment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrivan.duck_care_treatment.activities.HomeActivity
import com.belrivan.duck_care_treatment.activities.SeeLaterActivity
import com.belrivan.duck_care_treatment.adapter.CowRVAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun tearDown() = closeDb()

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val grid = home.findViewById<RecyclerView>(R.id.rvFoods)

    /** The titles the grid's laid-out rows show, in order. */
    private fun shownTitles(): List<String> {
        // Runs queued main-looper work so the rows are laid out. Each row view is expected to be
        // the title's TextView.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until grid.childCount).map { (grid.getChildAt(it) as TextView).text.toString() }
    }

    private val allTitles = (1..78).map {
        home.getString(home.resources.getIdentifier("Duck_Title$it", "string", home.packageName))
    }

    @Test
    fun listsAllSeededTitles() {
        assertEquals(allTitles, (grid.adapter as CowRVAdapter).items.map { it.name })
        assertEquals(78, grid.adapter!!.itemCount)
        assertEquals(allTitles[0], shownTitles()[0])
    }

    @Test
    fun searchFiltersByTitleIgnoringCaseAndClearingShowsAll() {
        val search = home.findViewById<EditText>(R.id.etSearch)
        val expected = allTitles.filter { it.contains("water", ignoreCase = true) }
        // At least two titles must match and at least one must not, so a working filter can be
        // told apart from no filtering.
        assertTrue(expected.size in 2..77)

        // Mixed case checks that case is ignored. The result is published later, so the test waits
        // for the count before comparing titles.
        search.setText("WaTeR")
        idleUntil { grid.adapter!!.itemCount == expected.size }
        assertEquals(expected, shownTitles())

        search.setText("")
        idleUntil { grid.adapter!!.itemCount == 78 }
    }

    @Test
    fun filteringOffTheMainThreadLeavesTheGridUntilPublished() {
        val filter = (grid.adapter as CowRVAdapter).filter
        // Calls the protected performFiltering through reflection: computing matches without
        // publishResults must leave all 78 items shown.
        Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }.invoke(filter, "water")
        assertEquals(78, grid.adapter!!.itemCount)
    }

    @Test
    fun seeLaterButtonStartsSeeLater() {
        home.findViewById<View>(R.id.btnSeeLater).performClick()
        assertEquals(SeeLaterActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)
    }
}
