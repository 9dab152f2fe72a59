/*
 * Describes one web anchor as a Room row in web_anchor_table. The row is keyed by uniqueId rather
 * than id, and its location is stored as a string through the converter.
 */
package com.telnetec.components.webanchor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "web_anchor_table")
data class WebAnchor(
    @PrimaryKey val uniqueId: String,
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "app_icon") val appIconUrl: String,
    @ColumnInfo(name = "app_url") val appUrl: String,
    @ColumnInfo(name = "location") var location: WebAnchorLocation
)
