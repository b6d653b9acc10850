/*
 * Room entity for see_later rows, whose embedded Duck columns take the food prefix, as in
 * foodname. A second row with the same duck_id breaks the unique index.
 */
package com.belrivan.duck_care_treatment.models

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "see_later", indices = [Index(value = ["duck_id"], unique = true)])
data class SeeLatertItem( @Embedded(prefix = "food") var duck: Duck? = null, @ColumnInfo(name = "duck_id") var foodId: Int = 0,@ColumnInfo(name = "quantity") var quantity: Int = 0,
                          @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0){
    /**
     * Leaves duck null and id 0, so Room generates the key.
     */
    constructor(foodId: Int,quantity: Int):this(null,foodId,quantity,0);
}
