/*
 * Generic Room write operations that a DAO inherits by extending this interface with its entity
 * type.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {

    /**
     * REPLACE deletes any row whose primary or unique key clashes, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<T>)

    @Delete
    fun delete(t: T)

    /**
     * Returns how many rows matched the entity's primary key; 0 means nothing changed.
     */
    @Update
    fun update(t: T): Int
}
