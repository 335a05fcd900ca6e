/*
 * Keeps the queued-event row binding so EndorseAdapter can fill its thumbnail and text fields.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.EventRowQBinding

class EventQueueViewHolder(val binding: EventRowQBinding) : RecyclerView.ViewHolder(binding.rootView)
