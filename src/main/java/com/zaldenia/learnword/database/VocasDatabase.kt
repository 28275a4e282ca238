/*
 * Provides one shared Room database holding the Words_tb table, created on first use from a
 * bundled asset file. Callers reach word queries through wordsDao() on the instance that
 * getDatabase returns.
 */
package com.zaldenia.learnword.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zaldenia.learnword.database.daos.WordsTbDao
import com.zaldenia.learnword.database.entitys.Words_tb

@Database(
    entities = [Words_tb::class], version = 1, exportSchema = false
)
abstract class VocasDatabase : RoomDatabase() {

    abstract fun wordsDao(): WordsTbDao

    companion object {
        @Volatile
        private var INSTANCE: VocasDatabase? = null

        /**
         * The outer null check skips locking once the database is built, and the inner check stops
         * two threads that both saw null from building two instances.
         */
        fun getDatabase(context: Context): VocasDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        VocasDatabase::class.java,
                        "my_sample.db"
                    )
                        .createFromAsset("my_sample.db").setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                        .fallbackToDestructiveMigration().build()
                }
            }
            return INSTANCE!!
        }
    }
}
