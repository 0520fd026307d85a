package io.drasavia.utils.database.dao

import androidx.room.Dao

@Dao
interface BooksDao
