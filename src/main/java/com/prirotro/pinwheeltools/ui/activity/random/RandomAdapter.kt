/*
 * Adapter for the drawn values. It inflates one item layout per cell and writes the value's string
 * into it. The activity appends values with add and clears the list with submitList(null).
 */
package com.prirotro.pinwheeltools.ui.activity.random

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.databinding.ItemRandomBinding

class RandomAdapter : BaseQuickAdapter<String, RandomAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        // Items are assumed non-null because the activity only adds strings.
        holder.binding.tvRandom.text = item!!
    }

    /**
     * The view is inflated with attachToRoot false, so RecyclerView attaches it itself.
     */
    class VH(parent: ViewGroup, val binding: ItemRandomBinding = ItemRandomBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
