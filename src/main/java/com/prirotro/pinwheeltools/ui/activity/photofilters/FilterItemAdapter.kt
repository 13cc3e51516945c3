/*
 * Binds each filter name string to the title text of the tool-item layout, so a list of names
 * shows as tappable labels in a BaseQuickAdapter list.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.databinding.ItemToolBinding

class FilterItemAdapter : BaseQuickAdapter<String, FilterItemAdapter.VH>(){

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.tvTitle.text = item!!
    }

    /**
     * The binding parameter defaults to a fresh inflation against parent without attaching, so
     * onCreateViewHolder only passes parent and the inflated root becomes the holder's item view.
     */
    class VH(parent: ViewGroup, val binding: ItemToolBinding = ItemToolBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)


}
