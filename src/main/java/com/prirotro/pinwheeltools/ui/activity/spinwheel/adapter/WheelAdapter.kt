package com.prirotro.pinwheeltools.ui.activity.spinwheel.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.databinding.ItemWheelBinding
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem

/**
 * The option rows of the wheel editor; typing writes straight into the bound item's displayText.
 */
class WheelAdapter : BaseQuickAdapter<WheelItem, WheelAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: WheelItem?) {
        // The item is set before the text, so the watcher of a recycled row writes to its new item.
        holder.item = item
        // setText also fires the watcher, which writes the same text back into the item. A null
        // item gives an empty field and nothing is written.
        holder.binding.edContent.setText(item?.displayText)
    }

    class VH(parent: ViewGroup, val binding: ItemWheelBinding = ItemWheelBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {
        var item: WheelItem? = null

        init {
            // Each holder gets one watcher, added once. It writes to whichever item is bound, so
            // rebinding never adds more watchers.
            binding.edContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    item?.displayText = s.toString()
                }
            })
        }
    }
}
