package com.telnetec.components.webanchor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WebAnchorDao {

    /**
     * A fetched anchor whose uniqueId is stored already replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webAnchors: List<WebAnchor>)

    /**
     * Takes the raw string, which must match getLocation(), such as "marketplace", not the enum
     * name.
     */
    @Query("SELECT * from web_anchor_table where location=:location order by title")
    fun getWebAnchors(location: String): LiveData<List<WebAnchor>>
}
