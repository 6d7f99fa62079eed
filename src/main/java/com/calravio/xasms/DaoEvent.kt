/*
 * Room access to the stored events: inserts replace a row with the same primary key, and reads
 * return every event ordered oldest time first.
 */
package com.calravio.xasms

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DaoEvent {

    @Query("select * from DataEvent order by time")
    suspend fun getAll(): List<DataEvent>

    @Delete
    suspend fun deletes(events: List<DataEvent>): Int

    @Query("DELETE FROM DataEvent WHERE id=:id")
    suspend fun delete(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(store: DataEvent): Long
}
