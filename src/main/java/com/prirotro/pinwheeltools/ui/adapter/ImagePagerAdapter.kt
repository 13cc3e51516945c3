/*
 * Shows one drawable resource per ViewPager2 page: onBindViewHolder sets images[position] on the
 * page's ImageView, and the page count is the list's size.
 */
package com.prirotro.pinwheeltools.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prirotro.pinwheeltools.R

/**
 * Pages of the first-run guide: one full-screen image per page.
 */
class ImagePagerAdapter(private val context: Context, private val images: List<Int>) :
    RecyclerView.Adapter<ImagePagerAdapter.VH>() {

    /**
     * The cast needs item_guide_page's root view to be an ImageView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(context).inflate(R.layout.item_guide_page, parent, false) as ImageView)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.image.setImageResource(images[position])
    }

    override fun getItemCount() = images.size

    class VH(val image: ImageView) : RecyclerView.ViewHolder(image)
}
