/*
 * Shows each entry's cdTime as a row whose background follows the entity's isDefault flag, and
 * remembers one selected position in lastSelectIndex. select turns isDefault off on the remembered
 * row and on for the new one, then notifies both rows so onBindViewHolder redraws them. submitList
 * forgets the remembered position, so setFirstDefault must be called after a list is submitted,
 * not before.
 */
package com.prirotro.pinwheeltools.ui.activity.countdowntime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.cdtime.CdTimeEntity
import com.prirotro.pinwheeltools.databinding.ItemCdTimeBinding

class CdTimeAdapter :
    BaseQuickAdapter<CdTimeEntity, CdTimeAdapter.VH>() {
    private var curSelectIndex = -1
    private var lastSelectIndex = -1

    fun setFirstDefault(position: Int) {
        lastSelectIndex = position
    }

    /**
     * 选中之后修改选中状态
     */
    fun select(position: Int) {
        curSelectIndex = position
        // A position of -1 clears the old selection without choosing a new one.
        if (lastSelectIndex != -1) {
            getItem(lastSelectIndex)!!.isDefault = false
            notifyItemChanged(lastSelectIndex)
        }
        if (curSelectIndex != -1) {
            getItem(curSelectIndex)!!.isDefault = true
            notifyItemChanged(curSelectIndex)
        }
        lastSelectIndex = position
    }

    /**
     * Deleting moves the remembered selection with its item, or drops it with the item.
     */
    override fun removeAt(position: Int) {
        super.removeAt(position)
        // For example, with row 3 remembered, removing row 1 leaves it at 2, while removing row 5
        // leaves it at 3.
        if (position < lastSelectIndex) lastSelectIndex-- else if (position == lastSelectIndex) lastSelectIndex = -1
    }

    override fun submitList(list: List<CdTimeEntity>?) {
        super.submitList(list)
        // Positions in the old list mean nothing for the new one.
        lastSelectIndex = -1
    }

    /**
     * 初始化VH
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CdTimeEntity?) {
        holder.binding.tvTime.text = item!!.cdTime
        if (item.isDefault) {
            holder.binding.tvTime.setBackgroundResource(R.drawable.bg_cdtime_true)
        } else {
            holder.binding.tvTime.setBackgroundResource(R.drawable.bg_cdtime_false)
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemCdTimeBinding = ItemCdTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) :
        RecyclerView.ViewHolder(binding.root)
}
