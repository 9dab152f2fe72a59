/*
 * Shows Task items as rows inflated from dashboard_inbox_task_item, and ListAdapter diffs each
 * submitted list against the current one. Row creation goes through ViewHolder.create. Binding
 * fetches the task at the position and hands it to bind. TaskComparator decides which rows hold
 * the same task and whether they changed.
 */
package com.telnetec.components.dashboard.carouselCard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.telnetec.components.R

class DashboardInboxTaskAdapter : ListAdapter<Task, DashboardInboxTaskAdapter.ViewHolder>(TaskComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = getItem(position)
        holder.bind(current)
    }

    class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        private val iconImageView: ImageView
        private val titleTextView: TextView

        /**
         * Views are looked up once per holder, so rebinding a recycled row skips findViewById.
         */
        init {
            iconImageView = itemView.findViewById(R.id.icon)
            titleTextView = itemView.findViewById(R.id.title)
        }

        fun bind(task: Task) {
            task.iconUrl
            // todo: empty icon view
            titleTextView.text = task.title
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.dashboard_inbox_task_item, parent, false)
                return ViewHolder(view)
            }
        }
    }

    class TaskComparator : DiffUtil.ItemCallback<Task>() {

        /**
         * A matching id means the same row; areContentsTheSame then uses data-class equality, so a
         * changed title rebinds only that row.
         */
        override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean {
            return oldItem == newItem
        }
    }
}
