/*
 * Lists WheelEntity rows, each showing its title and, for the entry marked default, an indicator
 * icon. Each view holder inflates its own ItemAddWheelBinding from the parent's context.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.databinding.ItemAddWheelBinding

class AddWheelAdapter  : BaseQuickAdapter<WheelEntity, AddWheelAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): AddWheelAdapter.VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: AddWheelAdapter.VH, position: Int, item: WheelEntity?) {
        // The item is assumed non-null, so a null item throws here.
        holder.binding.tvTitle.text = item!!.title
        if (item.isDefault) {
            holder.binding.ivDefault.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space in the row, unlike GONE.
            holder.binding.ivDefault.visibility = View.INVISIBLE
        }
    }

    class VH(parent: ViewGroup, val binding: ItemAddWheelBinding = ItemAddWheelBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
