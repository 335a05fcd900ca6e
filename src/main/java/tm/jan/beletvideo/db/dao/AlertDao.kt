/*
 * An empty Room DAO interface that declares no queries.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao

@Dao
interface AlertDao
