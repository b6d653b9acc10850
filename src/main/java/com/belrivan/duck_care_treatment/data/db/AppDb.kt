/*
 * Room database over the duck and see_later tables, whose only entities are Duck and
 * SeeLatertItem. It is handed out as one cached instance from getInstance, and its DAOs come from
 * DuckDao and seeLaterDao.
 */
package com.belrivan.duck_care_treatment.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.belrivan.duck_care_treatment.data.dao.DuckDao
import com.belrivan.duck_care_treatment.data.dao.SeeLaterDao
import com.belrivan.duck_care_treatment.models.Duck
import com.belrivan.duck_care_treatment.models.SeeLatertItem

@Database(
    entities = [Duck::class, SeeLatertItem::class],
    version = 2,
    exportSchema = false
)
/**
 * Version 2 has no migration, so an older database file is dropped and built again when opened.
 */
abstract class AppDb : RoomDatabase() {
    abstract fun DuckDao(): DuckDao
    abstract fun seeLaterDao(): SeeLaterDao



    companion object {
        private var instance: AppDb? = null

        /**
         * Builds the database on the first call and returns that same object on later calls.
         */
        fun getInstance(context: Context): AppDb {
            return if (instance == null) {
                create(context).also { instance = it }
            } else instance!!
        }

        private fun create(context: Context): AppDb {
            // The database file is named BCSPreparation, and allowMainThreadQueries lets DAO calls
            // such as the adapter's delete run on the UI thread.
            return Room.databaseBuilder(context, AppDb::class.java, "BCSPreparation")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

    }
}
