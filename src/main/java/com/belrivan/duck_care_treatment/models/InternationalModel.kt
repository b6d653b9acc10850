/*
 * Room entity for table International, with the same columns and unique index as Duck. AppDb does
 * not list it, so that database makes no table for it.
 */
package com.belrivan.duck_care_treatment.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(
    tableName = "International", indices = [Index(
        value = ["f_id", "name", "des"],
        unique = true
    )]
)
data class InternationalModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "f_id") var id : Int,
    @ColumnInfo(name = "name") var name : String,
    @ColumnInfo(name = "des") var desc : String
) : Serializable
