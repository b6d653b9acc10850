/*
 * Checks AppDb's DAOs on Robolectric's SQLite: duck upserts and lookups, the name-or-description
 * search, opening an older file, and one see-later row per duck, including deletion. Observed
 * LiveData arrives on the main looper, so those tests poll with idleUntil. tearDown's closeDb
 * drops the shared instance so that each test opens its own.
 */
package com.belrivan.duck_care_treatment

import android.database.sqlite.SQLiteDatabase
import com.belrivan.duck_care_treatment.data.db.AppDb
import com.belrivan.duck_care_treatment.models.Duck
import com.belrivan.duck_care_treatment.models.SeeLatertItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDbTest {

    private val db = AppDb.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = closeDb()

    @Test
    fun ducksAreKeptOncePerIdAndAnUnknownIdHasNone() {
        db.DuckDao().insertAll(listOf(Duck(1, "Old", "old"), Duck(2, "Two", "two")))
        // Reusing ids 1 and 2 must replace the rows, so all() returns two ducks, with id 1 holding
        // the newer text.
        db.DuckDao().insertAll(listOf(Duck(1, "One", "one"), Duck(2, "Two", "two")))
        assertEquals(listOf(Duck(1, "One", "one"), Duck(2, "Two", "two")), db.DuckDao().all())
        assertNull(db.DuckDao().food(3))
    }

    @Test
    fun chapterSearchMatchesPartOfTheNameOrTheDescription() {
        // The search for "duck" should hit id 1 by its name despite the capital letter, and id 2
        // by its description alone.
        db.DuckDao().insertAll(listOf(Duck(1, "Wild Duck", "swims"), Duck(2, "Goose", "a duck's kin"), Duck(3, "Hen", "lays")))
        var found: List<Duck>? = null
        db.DuckDao().getChapterName("duck").observeForever { found = it }
        idleUntil { found != null }
        assertEquals(listOf(1, 2), found!!.map { it.id })
    }

    @Test
    fun aVersionOneFileIsBuiltAgainWhenOpened() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("BCSPreparation")
        file.parentFile!!.mkdirs()
        // Leaves a file at version 1 under AppDb's name. AppDb_Impl declares version 2, so opening
        // the file must rebuild it empty instead of failing.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply { version = 1; close() }
        assertEquals(emptyList<Duck>(), db.DuckDao().all())
    }

    @Test
    fun seeLaterKeepsOneRowPerDuckAndDeleteRemovesTheGivenRow() {
        val dao = db.seeLaterDao()
        var rows: List<SeeLatertItem>? = null
        dao.all().observeForever { rows = it }

        dao.insert(SeeLatertItem(5, 1))
        // The repeat for food 5 must not add a row, so the list settles at foods 5 and 6.
        dao.insert(SeeLatertItem(5, 1))
        dao.insert(SeeLatertItem(6, 1))
        idleUntil { rows?.map { it.foodId } == listOf(5, 6) }

        dao.delete(dao.getSeeLaterItem(5)!!)
        assertNull(dao.getSeeLaterItem(5))
        idleUntil { rows?.map { it.foodId } == listOf(6) }
    }
}
