/*
 * Binds each asset-relative image path to a grid cell: the path is prefixed with the android_asset
 * file URL, and Glide loads the result into ivImage. VH inflates its own item layout from the
 * parent.
 */
package com.prirotro.pinwheeltools.ui.activity.ardraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.databinding.ItemArDrawImgBinding

/**
 * AR描图图片列表适配器
 */
class ArDrawImgAdapter : BaseQuickAdapter<String, ArDrawImgAdapter.VH>() {


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        val imagePath = "file:///android_asset/$item"
        Glide.with(context)
            .load(imagePath)
            .into(holder.binding.ivImage)
    }

    /**
     * The default argument inflates with attachToRoot false, leaving it to RecyclerView to attach
     * the root view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemArDrawImgBinding = ItemArDrawImgBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
