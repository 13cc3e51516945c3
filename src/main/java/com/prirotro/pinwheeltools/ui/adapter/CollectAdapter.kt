/*
 * Binds ToolEntity rows into a list, each row showing the entity's icon, loaded through Glide, and
 * its title. onCreateViewHolder builds a VH whose default argument inflates the row layout, and
 * onBindViewHolder fills that row.
 */
package com.prirotro.pinwheeltools.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.data.room.collect.ToolEntity
import com.prirotro.pinwheeltools.databinding.ItemCollectBinding

class CollectAdapter : BaseQuickAdapter<ToolEntity, CollectAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ToolEntity?) {
        // The item is taken as non-null, and both memory and disk caching are off, so each bind
        // reloads the icon from iconRes.
        Glide.with(context)
            .load(item!!.iconRes)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.binding.ivIcon)
        holder.binding.tvTitle.text = item.titleStr
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemCollectBinding = ItemCollectBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
