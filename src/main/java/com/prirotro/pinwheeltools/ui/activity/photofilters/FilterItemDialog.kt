/*
 * Shows a full-width dialog pinned to the bottom that lists every filter name from
 * GPUImageFilterTools in a wrapping flexbox layout. On view creation it loads the filter list,
 * sets up the adapter and then submits the names. Tapping an item builds the filter for that
 * position, hands it to onProceed and dismisses the dialog. Names and filter types are read by the
 * same index, so their orders must match.
 */
package com.prirotro.pinwheeltools.ui.activity.photofilters

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prirotro.pinwheeltools.databinding.DialogItemFilterBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FilterItemDialog : BaseKtDialog<DialogItemFilterBinding>() {

    private var type = 0
    private lateinit var adapter:FilterItemAdapter
    /**
     * Kept after onViewCreated so the click handler can map a tapped position back to its filter
     * type.
     */
    private lateinit var filters: GPUImageFilterTools.FilterList

    var onProceed: (GPUImageFilter)->Unit = {}

    override fun setWidthPercent(): Float = 1f

    override fun setGravity(): Int = Gravity.BOTTOM

    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getViewBinding(): DialogItemFilterBinding {
        return DialogItemFilterBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        filters = GPUImageFilterTools.getAllFilters()
        initRecyclerView()
        // initRecyclerView must run before this line because adapter is lateinit and is only
        // assigned there.
        adapter.submitList(filters.names.toList())
    }

    private fun initRecyclerView() {
        adapter = FilterItemAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = FlexboxLayoutManager(requireActivity()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        // position indexes filters.filters, relying on it lining up with the names list submitted
        // in onViewCreated.
        adapter.setOnItemClickListener { _, _, position ->
            onProceed.invoke(GPUImageFilterTools.createFilterForType(requireContext(), filters.filters[position]))
            dismiss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String, type: Int) {
        show(fragmentManager, tag)
        this.type = type
    }
}
