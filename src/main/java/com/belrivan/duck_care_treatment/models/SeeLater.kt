/*
 * Room entity for table see_later, holding a user id and a list of items. AppDb does not list it
 * among its entities.
 */
package com.belrivan.duck_care_treatment.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "see_later")
data class SeeLater(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ct_id") var id: Int ,
                    @ColumnInfo(name = "user_id") var userId: Int,
                    @ColumnInfo(name = "cartItems") var cartItems: ArrayList<SeeLatertItem>
)
