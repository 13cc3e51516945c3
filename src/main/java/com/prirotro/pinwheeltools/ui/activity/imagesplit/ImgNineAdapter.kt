/*
 * Binds a list of bitmap tiles to grid items. Each item loads its bitmap into the item image view
 * through Glide. The view holder inflates its own layout from the parent, so onCreateViewHolder
 * only forwards the parent.
 */
package com.prirotro.pinwheeltools.ui.activity.imagesplit

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.prirotro.pinwheeltools.databinding.ItemImgNineBinding

class ImgNineAdapter : BaseQuickAdapter<Bitmap, ImgNineAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemImgNineBinding = ItemImgNineBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Bitmap?) {
        // Assumes every position holds a non-null bitmap.
        Glide.with(context).load(item!!).into(holder.binding.ivBitmap)
    }
}
