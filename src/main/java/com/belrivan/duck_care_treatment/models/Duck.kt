package com.belrivan.duck_care_treatment.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * f_id is already unique on its own, so this index allows no duplicates beyond those the key
 * already rules out.
 */
@Entity(
    tableName = "duck", indices = [Index(
        value = ["f_id", "name", "des"],
        unique = true
    )]
)
/**
 * An id of 0 on insert lets the database assign the next key.
 */
data class Duck(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "f_id") var id : Int,
    @ColumnInfo(name = "name") var name : String,
    @ColumnInfo(name = "des") var desc : String
) : Serializable
