/*
 * Shows ToolEntity titles in a list of text-only ItemToolBinding rows, inflated by VH and filled
 * by onBindViewHolder.
 */
package com.prirotro.pinwheeltools.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.data.room.collect.ToolEntity
import com.prirotro.pinwheeltools.databinding.ItemToolBinding

class ToolsAdapter : BaseQuickAdapter<ToolEntity, ToolsAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ToolEntity?) {
        // The !! makes a null item throw here.
        holder.binding.tvTitle.text = item!!.titleStr
    }

    /**
     * The row is inflated against the parent without being attached, since RecyclerView attaches
     * it itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemToolBinding = ItemToolBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
