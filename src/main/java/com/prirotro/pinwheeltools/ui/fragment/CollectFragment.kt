/*
 * Shows the user's collected tools in a two-column grid and keeps it in step with the id list
 * stored through SPManager. onViewCreated rebuilds the list from the full tool catalog and the
 * saved ids, then initRecycler wires taps, long presses and an "AddCollect" event subscription.
 * Every add or remove changes the adapter and collectIdList together and then saves the whole id
 * list, so collectIdList is the copy that gets persisted.
 */
package com.prirotro.pinwheeltools.ui.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.prirotro.pinwheeltools.data.ToolsData
import com.prirotro.pinwheeltools.data.room.collect.ToolEntity
import com.prirotro.pinwheeltools.databinding.FragmentCollectBinding
import com.prirotro.pinwheeltools.ui.adapter.CollectAdapter
import com.prirotro.pinwheeltools.ui.base.BaseFragment
import com.prirotro.pinwheeltools.ui.dialog.MainSetDialog
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.ShortcutHelper
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import kotlinx.coroutines.launch

class CollectFragment : BaseFragment<FragmentCollectBinding>() {

    private lateinit var toolsList: List<ToolEntity>
    /**
     * Ordered tool ids as stored. New entries go at index 0, and this list is saved after each add
     * or remove.
     */
    lateinit var collectIdList: MutableList<Int>
    lateinit var collectList: MutableList<ToolEntity>
    lateinit var collectAdapter: CollectAdapter

    override fun getViewBinding(): FragmentCollectBinding {
        return FragmentCollectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        toolsList = ToolsData.allTools(requireContext())
        collectIdList = SPManager.getCollectIds()
        collectList = mutableListOf()
        // The outer loop walks the catalog, so collectList follows catalog order, not saved-id
        // order. An id with no matching tool is dropped, and an id saved twice adds its tool
        // twice.
        toolsList.forEach {
            for (id in collectIdList) {
                if (it.id == id) {
                    collectList.add(it)
                }
            }
        }
        // Must run before the lines below, since it creates collectAdapter.
        initRecycler()

        // layoutEmpty is only hidden here, so an empty collection keeps the layout's default
        // visibility.
        if (collectList.isNotEmpty()) {
            binding.layoutEmpty.visibility = View.GONE
        }
        collectAdapter.submitList(collectList)
    }

    private fun initRecycler() {
        collectAdapter = CollectAdapter()
        binding.recycler.adapter = collectAdapter
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        collectAdapter.setOnItemClickListener { adapter, view, position ->
            val tool = adapter.getItem(position) as ToolEntity
            startActivity(
                Intent().apply {
                    action = tool.action
                }
            )
        }
        collectAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item: ToolEntity = adapter.getItem(position) as ToolEntity
            showMainSetDialog(item)
            true
        }
        // Tied to the fragment's lifecycle. Each event carries one tool to put at the front of the
        // grid.
        lifecycleScope.launch {
            FlowEventBus.subscribe<ToolEntity>(
                this@CollectFragment.lifecycle,
                "AddCollect"
            ) {
                // A tool already present is ignored, so its id is not saved a second time.
                if (collectList.contains(it)) {
                    return@subscribe
                }
                collectAdapter.add(0, it)
                collectIdList.add(0, it.id)
                SPManager.setCollectIds(collectIdList)
                binding.layoutEmpty.visibility = View.GONE
            }
        }
    }

    private fun showMainSetDialog(item: ToolEntity) {
        val dialog = MainSetDialog()
        dialog.onProceed = {
            when (it) {
                // Result 0 removes the tool and shows the empty state if none remain. Any other
                // result creates a home-screen shortcut for it.
                0 -> {
                    collectAdapter.remove(item)
                    collectIdList.remove(item.id)
                    SPManager.setCollectIds(collectIdList)
                    if (collectAdapter.itemCount == 0) {
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }

                else -> {
                    ShortcutHelper.createShortcut(requireContext(), item)
                }
            }
        }
        if (!dialog.isAdded) {
            dialog.showDialog(childFragmentManager, "MainSetDialog", 0)
        }
    }


    companion object {

        fun newInstance() = CollectFragment()
    }
}
