/*
 * Shows a mixed list of date headers and notification video rows, taking each row's layout from
 * the ListItem's type value. Type 0 builds a date header and any other type builds a notification
 * row, while binding handles only types 0 and 1. Notification rows load the thumbnail and uploader
 * avatar, open the video on tap and the channel from the avatar. A long press or the more-options
 * button opens a bottom sheet that mutes the uploader or deletes the entry. Deleting starts the
 * database delete on an IO coroutine and at once removes the item from the shared items list, so
 * the list and the database are updated independently.
 */
package tm.jan.beletvideo.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.toastFromMainThread
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.DateItemBinding
import tm.jan.beletvideo.databinding.VideoRowNoteBinding
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.Notification
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.BaseActivity
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.DateItem
import tm.jan.beletvideo.ui.stateModel.ListItem

class SectionAdapter(val context: Context,val items:ArrayList<ListItem>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        /**
         * Notification row holder, created for every view type other than 0.
         */
        inner class GeneralViewHolder(val binding:VideoRowNoteBinding): RecyclerView.ViewHolder(binding.root)
        inner class DateViewHolder(val binding:DateItemBinding): RecyclerView.ViewHolder(binding.root)

        /**
         * The stored type is used as the view type for both creating and binding holders, so a
         * DateItem must carry 0 and a Notification must carry 1, or the casts in onBindViewHolder
         * fail.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

    /**
     * i is the row's adapter position at tap time. The list change and the adapter notifications
     * run synchronously on the caller's thread; the database delete runs on a new IO scope that
     * nothing waits for.
     */
    fun deleteNotifications(i: Int,videoId:String){
        CoroutineScope(Dispatchers.IO).launch {
            deleteNotificationsInBackground(videoId)
        }
        // Removing from the same list that getItemCount reads keeps the adapter's count in step
        // with the removal notice.
        items.removeAt(i)
        notifyItemRemoved(i)
        // Rebinds the rows from i onward, since they have shifted up by one. For example, deleting
        // position 2 of 5 leaves the old positions 3 and 4 at 2 and 3.
        notifyItemRangeChanged(i, items.size)
    }

    /**
     * Called only from the IO coroutine above, so the DAO call stays off the main thread.
     */
    private suspend fun deleteNotificationsInBackground(videoId: String) {
        DatabaseHolder.database.notificationVideosDao().deleteById(videoId)
    }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's view type matches the one getItemViewType gave, so the cast in each
            // branch matches the holder that onCreateViewHolder built.
            when(holder.itemViewType) {
                0 -> {
                    holder as DateViewHolder
                    // Throws ClassCastException if a type-0 item is not a DateItem.
                    val currentItem = items[position] as DateItem
                    val viewBinding = holder.binding
                    viewBinding.txtDate.text = currentItem.date
                }
                1 -> {
                    holder as GeneralViewHolder
                    val currentItem = items[position] as Notification
                    val viewBinding = holder.binding
                    ImageHelper.loadImage(
                        currentItem.thumbnail,
                        viewBinding.thumbnail
                    )
                    ImageHelper.loadImage(
                        currentItem.uploaderAvatar,
                        viewBinding.channelImage
                    )
                    viewBinding.apply {
                        // The row view's context shadows the adapter's context. It is used for
                        // strings and navigation, and it is cast to BaseActivity to show the
                        // sheet.
                        val context = viewBinding.root.context
                        videoTitle.text =
                            context.getString(
                                R.string.notification_title_video,
                                currentItem.uploaderName,
                                currentItem.title
                            )
                        // A missing upload time is passed as 0 rather than skipped.
                        videoInfo.text = Localization.formatRelativeDate(context, currentItem.uploaded ?: 0)
                        root.setOnClickListener{
                            NavigationHelper.navigateVideo(
                                context,
                                currentItem.videoId,
                                videoTitle = currentItem.title,
                                thumbnail = currentItem.thumbnail
                            )
                        }
                        // A long press opens the same two-option sheet as the more-options button.
                        // The local items list shadows the adapter's list.
                        root.setOnLongClickListener {
                            val baseBottomSheet = BaseBottomSheet()
                            val items = mutableListOf(
                                BottomSheetItem(this@SectionAdapter.context.getString(R.string.cancel_notifications),
                                R.drawable.ic_notifications_off,
                                    onClick = {
                                        PreferenceHelper.addToIgnorableNotificationChannel(currentItem.uploaderUrl!!)
                                        toastFromMainThread(context,R.string.notification_settings_off)
                                    }
                                ),
                                BottomSheetItem(this@SectionAdapter.context.getString(R.string.delete_notification),
                                    R.drawable.ic_delete_outline_grad,
                                    onClick = {
                                        deleteNotifications(holder.absoluteAdapterPosition,currentItem.videoId)
                                    }
                                )
                            )
                            // The list is built anew on each press, so the lambdas capture this
                            // row's current Notification. uploaderUrl!! throws if the URL is null
                            // when "cancel notifications" is tapped.
                            baseBottomSheet.setItems(items, null)
                            // Throws ClassCastException if the row's context is not a
                            // BaseActivity.
                            baseBottomSheet.show(
                                (context as BaseActivity).supportFragmentManager,
                                null
                            )
                            // Returning true consumes the long press, so the plain click listener
                            // does not also fire.
                            return@setOnLongClickListener true
                        }
                        // Same sheet as the long press. Deletion reads absoluteAdapterPosition
                        // when tapped, not at bind time, so it follows rows that earlier deletions
                        // have shifted.
                        moreOptions.setOnClickListener {
                            val baseBottomSheet = BaseBottomSheet()
                            val items = mutableListOf(
                                BottomSheetItem(this@SectionAdapter.context.getString(R.string.cancel_notifications),
                                    R.drawable.ic_notifications_off,
                                    onClick = {
                                        PreferenceHelper.addToIgnorableNotificationChannel(currentItem.uploaderUrl!!)
                                        toastFromMainThread(context,R.string.notification_settings_off)
                                    }
                                ),
                                BottomSheetItem(this@SectionAdapter.context.getString(R.string.delete_notification),
                                    R.drawable.ic_delete_outline_grad,
                                    onClick = {
                                        deleteNotifications(holder.absoluteAdapterPosition,currentItem.videoId)
                                    }
                                )
                            )
                            baseBottomSheet.setItems(items, null)
                            baseBottomSheet.show(
                                (context as BaseActivity).supportFragmentManager,
                                null
                            )
                        }
                        // uploaderUrl is passed as is, even when null.
                        channelImage.setOnClickListener {
                            NavigationHelper.navigateChannel(
                                0, context, currentItem.uploaderUrl
                            )
                        }
                    }
                }
            }
        }

        override fun getItemCount()=items.size
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflating against the parent with attachToRoot false lets the XML layout params
            // apply, while RecyclerView does the attaching itself.
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    val viewBinding = DateItemBinding.bind(inflater.inflate(R.layout.date_item, parent, false))
                    DateViewHolder(viewBinding)
                }
                else -> {
                    val viewBinding = VideoRowNoteBinding.bind(inflater.inflate(R.layout.video_row_note, parent, false))
                    GeneralViewHolder(viewBinding)
                }
            }

    }
}
