/*
 * Provides the single Room database that stores web anchors, built lazily on first request.
 * getDatabase uses double-checked locking on the volatile instance, so concurrent first callers
 * still share one build. A schema version change drops and recreates the data instead of migrating
 * it. clearData hands clearAllTables to an AsyncTask because Room refuses that call on the main
 * thread.
 */
package com.telnetec.components.webanchor

import android.content.Context
import android.os.AsyncTask
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [WebAnchor::class],
    version = 1
)
/**
 * WebAnchorLocation values pass through this converter to and from their stored strings.
 */
@TypeConverters(WebAnchorLocationConverter::class)
abstract class WebAnchorDatabase :
    RoomDatabase() {

    abstract fun webAnchorDao(): WebAnchorDao

    fun clearData() {
        // Returns at once and empties the tables later on a background thread, so a read right
        // after may still see old rows.
        ClearWebAnchorsAsyncTask(this).execute()
    }

    // Clears all tables off the main thread
    class ClearWebAnchorsAsyncTask(webAnchorDatabase: WebAnchorDatabase) :
        AsyncTask<Void, Void, Void>() {

        private val webAnchorDatabase: WebAnchorDatabase

        init {
            this.webAnchorDatabase = webAnchorDatabase
        }

        override fun doInBackground(vararg params: Void?): Void? {
            webAnchorDatabase.clearAllTables()
            return null
        }
    }

    companion object {

        private const val DB_NAME = "web_anchor_database"

        /**
         * Volatile, so a thread that sees a non-null value also sees the fully built
         * instance.
         */
        @Volatile
        private var instance: WebAnchorDatabase? = null

        fun getDatabase(context: Context): WebAnchorDatabase {

            if (instance == null) {
                synchronized(WebAnchorDatabase::class.java) {
                    if (instance == null) {
                        // The application context is used so the process-wide instance holds no
                        // reference to an activity.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            WebAnchorDatabase::class.java,
                            DB_NAME
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }

            return instance!!
        }
    }
}
