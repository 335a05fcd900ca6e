/*
 * Displays actors as grid cells showing name, role label and thumbnail. Tapping a cell looks up
 * the hosting MainActivity through the view's context and navigates to the openRelated destination
 * with the actor's id. If the main motion layout is still at progress 0, the tap then moves it,
 * and whichever player motion layouts are present, to their end state.
 */
package tm.jan.beletvideo.ui.adapters

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Actor
import tm.jan.beletvideo.databinding.ActorGridBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.views.SingleViewTouchableMotionLayout

class ActorsAdapter(
    val actors: List<Actor>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ActorViewHolder(val binding: ActorGridBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int {
        return actors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ActorViewHolder; any other
        // holder type would throw ClassCastException here.
        holder as ActorViewHolder
        val currentActor = actors[position]

        holder.binding.apply {
            title.text = currentActor.name
            // Only the exact lowercase values "actor" and "director" map to localized labels; any
            // other value, such as "Actor", leaves the subtitle blank.
            subtitle.text = currentActor.actorType.let {
                when(it) {
                    "actor" -> root.context.getString(R.string.actor)
                    "director" -> root.context.getString(R.string.director)
                    else -> ""
                }
            }

            ImageHelper.loadImage(
                currentActor.thumbnail,
                imageView
            )

            rootView.setOnClickListener {
                val actorId = currentActor.actorId

                // The view's context can be a ContextWrapper around the activity, so baseContext
                // is unwrapped until a MainActivity turns up or unwrapping stops; null results
                // when none is found, and the safe calls below then skip navigation.
                val activity = root.context.let { context ->
                    var in_context = context
                    while (in_context !is MainActivity && in_context is ContextWrapper) {
                        in_context = in_context.baseContext
                    }
                    return@let in_context as? MainActivity
                }
                // The id travels under the bundle key "actorId", which the destination must read
                // with the same key.
                activity?.navController?.navigate(
                    R.id.openRelated,
                    bundleOf("actorId" to actorId)
                )
                try {
                    val currentProgress = activity?.binding?.mainMotionLayout?.progress
                    // Progress 0f means the main motion layout is at its start state; only then
                    // are it and the player layouts moved to their end state, and any other
                    // progress leaves them as they are.
                    if (currentProgress == 0f) {
                        activity!!.binding.mainMotionLayout.transitionToEnd()
                        activity.findViewById<SingleViewTouchableMotionLayout?>(R.id.player_motion_layout)?.transitionToEnd()
                        activity.findViewById<SingleViewTouchableMotionLayout?>(R.id.live_player_motion_layout)?.transitionToEnd()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActorViewHolder(
            ActorGridBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.actor_grid,
                    parent,
                    false
                )
            )
        )
    }
}
