/*
 * Gives Room access to the duck table: single and bulk inserts, delete by primary key, a full
 * read, a lookup by f_id and an observable text search.
 */
package com.belrivan.duck_care_treatment.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.belrivan.duck_care_treatment.models.Duck

@Dao
interface DuckDao {

    @Insert
    fun insert(duck: Duck)

    @Delete
    fun delete(duck: Duck)

    @Insert
    fun insertAll(ducks: List<Duck>)


    /**
     * Matches the query anywhere in name or des, so an empty query matches every row.
     */
    @Query("SELECT * FROM duck WHERE name LIKE '%' || :query || '%' OR des LIKE '%' || :query || '%'")
    fun getChapterName(query: String): LiveData<List<Duck>>

    @Query("SELECT * FROM duck")
    fun all(): List<Duck>

    /**
     * A missing id is returned as null.
     */
    @Query("SELECT * FROM duck WHERE f_id = :foodId")
    fun food(foodId: Int): Duck?
}
