/*
 * Hands every picker image request to Glide, but only after ImageLoaderUtils.assertValidRequest
 * accepts the context; a rejected context gets no load, pause or resume. Grid cells and album
 * covers share one 200×200 centre-cropped path, while plain loads keep the source size or a
 * caller's cap.
 */
package com.prirotro.pinwheeltools.utils.photo

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * The picker's image loader: Glide loads each grid cell, album cover and preview, skipping
 * requests whose Activity is already gone.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        loadGridImage(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        // Decodes at 200×200 px and crops to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).resumeRequests()
    }

    companion object {
        /**
         * Created once, on first use; the private constructor leaves createGlideEngine as the only
         * way to get it.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
