/*
 * Holds inbox task row data; data-class equality over all three fields decides content changes.
 */
package com.telnetec.components.dashboard.carouselCard

data class Task(val id: String,
                val title: String,
                val iconUrl: String)
