package com.belrivan.duck_care_treatment.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.belrivan.duck_care_treatment.models.SeeLatertItem

@Dao
interface SeeLaterDao {

    /**
     * The LiveData emits again after every change to see_later.
     */
    @Query("SELECT * FROM see_later")
    fun all(): LiveData<List<SeeLatertItem>>

    /**
     * duck_id is unique, so at most one row can match; null when the food is not saved.
     */
    @Query("SELECT * FROM see_later WHERE duck_id=:id")
    fun getSeeLaterItem(id: Int): SeeLatertItem?

    /**
     * Inserting a second item with the same duck_id breaks the unique index and throws.
     */
    @Insert
    fun insert(seeLaterItem: SeeLatertItem)

    @Delete
    fun delete(seeLaterItem: SeeLatertItem)

}
