/*
 * Room table searchHistoryItem keeps one row per distinct query string, which is its primary key.
 */
package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "searchHistoryItem")
data class SearchHistoryItem(
    @PrimaryKey val query: String
){
    constructor() : this("")
}
