/*
 * Builds the in-memory tool catalog as a flat list of ToolEntity values, each with a number, a
 * title looked up through the given Context, an icon resource, a "ws." key string and one of the
 * three category constants. allTools concatenates three private builders in a fixed order, so
 * callers see every common tool, then every image tool, then every fun tool, 32 entries in all.
 * Every call creates fresh lists and re-reads the strings, so titles follow whatever resources the
 * passed Context resolves at that moment; nothing is cached between calls.
 */
package com.prirotro.pinwheeltools.data

import android.content.Context

import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.collect.ToolEntity

object ToolsData {
    /**
     * Category values passed as the last ToolEntity argument; each builder below uses only its own
     * constant, so 1, 2 and 3 also match the 1xx, 2xx and 3xx numbering blocks.
     */
    const val TYPE_COMMON = 1
    const val TYPE_IMAGE = 2
    const val TYPE_FUN = 3

    /**
     * The result order is common (11), image (11), fun (10), and within each block it is the
     * literal order written below, not sorted by number. Every number in the catalog is distinct
     * across the three blocks.
     */
    fun allTools(context: Context): List<ToolEntity> {
        // A new mutable list per call, so a caller that edits the returned list does not affect
        // later calls.
        val list = mutableListOf<ToolEntity>()
        list.addAll(commonTools(context))
        list.addAll(imageTools(context))
        list.addAll(funTools(context))
        return list
    }

    /**
     * Listed order is display order, so 105 comes before 104, and 1041 sits right after 104 even
     * though it breaks the three-digit numbering. Reordering entries here changes the order of
     * allTools.
     */
    private fun commonTools(context: Context) = mutableListOf(
        ToolEntity(101, context.getString(R.string.compass), R.drawable.svg_compass, "ws.compass", TYPE_COMMON),
        ToolEntity(102, context.getString(R.string.time_screen), R.drawable.svg_time, "ws.time_screen", TYPE_COMMON),
        ToolEntity(103, context.getString(R.string.scroll_text), R.drawable.svg_screen_text, "ws.set_scroll_text", TYPE_COMMON),
        ToolEntity(105, context.getString(R.string.count_down), R.mipmap.ic_count_down, "ws.cd_time", TYPE_COMMON),
        ToolEntity(104, context.getString(R.string.scan_code), R.mipmap.ic_scan_code, "ws.scan_code", TYPE_COMMON),
        ToolEntity(1041, context.getString(R.string.qr_code), R.mipmap.ic_qr_code, "ws.create_qrcode", TYPE_COMMON),
        ToolEntity(106, context.getString(R.string.score_board), R.mipmap.ic_score_board, "ws.score_board", TYPE_COMMON),
        ToolEntity(107, context.getString(R.string.draw_board), R.drawable.svg_draw_board, "ws.draw_board", TYPE_COMMON),
        ToolEntity(108, context.getString(R.string.flash_light), R.mipmap.ic_flash_light, "ws.flash_light", TYPE_COMMON),
        ToolEntity(109, context.getString(R.string.random_num), R.mipmap.ic_random, "ws.random", TYPE_COMMON),
        ToolEntity(110, context.getString(R.string.base54_transfer), R.mipmap.ic_base, "ws.base_transfer", TYPE_COMMON),
    )

    /**
     * Image tools are numbered 201 through 211 in sequence, each tagged TYPE_IMAGE.
     */
    private fun imageTools(context: Context) = mutableListOf(
        ToolEntity(201, context.getString(R.string.water_mark), R.mipmap.ic_watermark, "ws.water_mark", TYPE_IMAGE),
        ToolEntity(202, context.getString(R.string.img_to_wb), R.drawable.svg_img_to_wb, "ws.img_to_wb", TYPE_IMAGE),
        ToolEntity(203, context.getString(R.string.img_color_pick), R.mipmap.ic_color_pick, "ws.img_color_pick", TYPE_IMAGE),
        ToolEntity(204, context.getString(R.string.img_cut), R.mipmap.ic_img_cut, "ws.img_cut", TYPE_IMAGE),
        ToolEntity(205, context.getString(R.string.image_split), R.mipmap.ic_nine_grid, "ws.img_split_nine", TYPE_IMAGE),
        ToolEntity(206, context.getString(R.string.image_splice), R.mipmap.ic_img_splice, "ws.img_splice", TYPE_IMAGE),
        ToolEntity(207, context.getString(R.string.lowpoly_img), R.mipmap.ic_low_poly, "ws.low_poly", TYPE_IMAGE),
        ToolEntity(208, context.getString(R.string.blur_image), R.mipmap.ic_blur_img, "ws.img_blur", TYPE_IMAGE),
        ToolEntity(209, context.getString(R.string.img_sketch), R.mipmap.ic_sketch, "ws.img_sketch", TYPE_IMAGE),
        ToolEntity(210, context.getString(R.string.img_many_filters), R.mipmap.ic_image_filter, "ws.img_filters", TYPE_IMAGE),
        ToolEntity(211, context.getString(R.string.camera_many_filters), R.mipmap.ic_camera, "ws.camera_filters", TYPE_IMAGE)
    )

    /**
     * Fun tools are numbered 301 through 310, each tagged TYPE_FUN, and form the tail of allTools.
     */
    private fun funTools(context: Context) = mutableListOf(
        ToolEntity(301, context.getString(R.string.fireworks), R.mipmap.ic_fireworks, "ws.fire_works", TYPE_FUN),
        ToolEntity(302, context.getString(R.string.piano), R.mipmap.ic_piano, "ws.piano", TYPE_FUN),
        ToolEntity(303, context.getString(R.string.spin_wheel), R.drawable.svg_spin_wheel, "ws.spin_wheel", TYPE_FUN),
        ToolEntity(304, context.getString(R.string.coin_toss), R.drawable.svg_coin, "ws.coin_toss", TYPE_FUN),
        ToolEntity(305, context.getString(R.string.throw_dice), R.mipmap.ic_dice1, "ws.throw_dice", TYPE_FUN),
        ToolEntity(306, context.getString(R.string.wood_fish), R.mipmap.ic_wood_fish, "ws.wood_fish", TYPE_FUN),
        ToolEntity(307, context.getString(R.string.vibrate_mechine), R.mipmap.ic_vibrates, "ws.vibrates", TYPE_FUN),
        ToolEntity(308, context.getString(R.string.notify_self), R.mipmap.ic_notify, "ws.notification", TYPE_FUN),
        ToolEntity(309, context.getString(R.string.decibel_title), R.mipmap.ic_decibel, "ws.decibel", TYPE_FUN),
        ToolEntity(310, context.getString(R.string.ar_draw), R.mipmap.ic_ar_draw, "ws.ar_draw", TYPE_FUN)
    )
}
