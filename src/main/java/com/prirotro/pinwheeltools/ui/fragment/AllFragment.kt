/*
 * Shows every tool from ToolsData in three collapsible sections (common, image, fun). Each section
 * is a RecyclerView with its own ToolsAdapter, laid out by a wrapping FlexboxLayoutManager.
 * Tapping a tool starts an activity named by the tool's action string. Long-pressing a tool opens
 * MainSetDialog, whose choice either posts the tool on FlowEventBus under "AddCollect" or creates
 * a shortcut through ShortcutHelper. onViewCreated builds the lists before it wires the section
 * headers.
 */
package com.prirotro.pinwheeltools.ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prirotro.pinwheeltools.data.ToolsData
import com.prirotro.pinwheeltools.data.room.collect.ToolEntity
import com.prirotro.pinwheeltools.databinding.FragmentAllBinding
import com.prirotro.pinwheeltools.ui.adapter.ToolsAdapter
import com.prirotro.pinwheeltools.ui.base.BaseFragment
import com.prirotro.pinwheeltools.ui.dialog.MainSetDialog
import com.prirotro.pinwheeltools.utils.ShortcutHelper
import com.prirotro.pinwheeltools.utils.eventbus.FlowEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllFragment : BaseFragment<FragmentAllBinding>() {
    /**
     * The three adapters are lateinit and are assigned only in initRecyclerView, so reading them
     * before onViewCreated has run throws UninitializedPropertyAccessException.
     */
    private lateinit var commonAdapter:ToolsAdapter
    private lateinit var imageAdapter:ToolsAdapter
    private lateinit var funAdapter:ToolsAdapter

    override fun getViewBinding(): FragmentAllBinding {
        return FragmentAllBinding.inflate(layoutInflater)
    }
    /**
     * Each header listener toggles only its own list and arrow, so the three sections collapse
     * independently.
     */
    override fun onViewCreated() {
        initRecyclerView()

        //折叠事件
        binding.layoutCommon.setOnClickListener {
            // GONE takes the list out of the layout, so the sections below move up. For example, a
            // visible list becomes GONE with the arrow at -90f, and the next tap makes it VISIBLE
            // with the arrow back at 0f.
            if (binding.recycler.isVisible){
                binding.recycler.visibility = View.GONE
                binding.ivCommonArrow.rotation=-90f
            }else{
                binding.recycler.visibility = View.VISIBLE
                binding.ivCommonArrow.rotation=0f
            }
        }
        binding.layoutImage.setOnClickListener {
            if (binding.recyclerImage.isVisible){
                binding.recyclerImage.visibility = View.GONE
                binding.ivImageArrow.rotation=-90f
            }else{
                binding.recyclerImage.visibility = View.VISIBLE
                binding.ivImageArrow.rotation=0f
            }
        }
        binding.layoutFun.setOnClickListener {
            if (binding.recyclerFun.isVisible){
                binding.recyclerFun.visibility = View.GONE
                binding.ivFunArrow.rotation=-90f
            }else{
                binding.recyclerFun.visibility = View.VISIBLE
                binding.ivFunArrow.rotation=0f
            }
        }
    }
    private fun initRecyclerView(){
        //常用部分
        commonAdapter = ToolsAdapter()
        binding.recycler.adapter = commonAdapter
        // ROW with FLEX_START places items left to right, wraps them onto new lines when a row is
        // full, and packs every line at its start.
        val commonLayoutManager = FlexboxLayoutManager(requireActivity())
        commonLayoutManager.flexDirection = FlexDirection.ROW
        commonLayoutManager.justifyContent = JustifyContent.FLEX_START
        commonLayoutManager.alignItems = AlignItems.FLEX_START
        binding.recycler.layoutManager = commonLayoutManager
        //点击打开
        commonAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            activityStart(item.action)
        }
        //长按事件
        commonAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            showMainSetDialog(item)
            // Returning true reports the long press as handled.
            true
        }

        //图像部分
        imageAdapter = ToolsAdapter()
        binding.recyclerImage.adapter = imageAdapter
        val imageLayoutManager = FlexboxLayoutManager(requireActivity())
        imageLayoutManager.flexDirection = FlexDirection.ROW
        imageLayoutManager.justifyContent = JustifyContent.FLEX_START
        imageLayoutManager.alignItems = AlignItems.FLEX_START
        binding.recyclerImage.layoutManager = imageLayoutManager
        //点击打开
        imageAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            activityStart(item.action)
        }
        //长按事件
        imageAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            showMainSetDialog(item)
            true
        }

        //趣味
        funAdapter = ToolsAdapter()
        binding.recyclerFun.adapter = funAdapter
        val funLayoutManager = FlexboxLayoutManager(requireActivity())
        funLayoutManager.flexDirection = FlexDirection.ROW
        funLayoutManager.justifyContent = JustifyContent.FLEX_START
        funLayoutManager.alignItems = AlignItems.FLEX_START
        binding.recyclerFun.layoutManager = funLayoutManager
        //点击打开
        funAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            activityStart(item.action)
        }
        //长按事件
        funAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ToolEntity
            showMainSetDialog(item)
            true
        }


        //加载数据
        val allToolsData = ToolsData.allTools(requireContext())
        val commonList = allToolsData.filter { it.type==ToolsData.TYPE_COMMON }
        val imageList = allToolsData.filter { it.type==ToolsData.TYPE_IMAGE }
        val funList = allToolsData.filter { it.type==ToolsData.TYPE_FUN }
        commonAdapter.submitList(commonList)
        imageAdapter.submitList(imageList)
        funAdapter.submitList(funList)
    }
    private fun activityStart(action:String){
        // The intent carries only an action, so Android resolves the target itself. startActivity
        // throws ActivityNotFoundException if no installed activity handles that action.
        val intent=Intent()
        intent.action=action
        startActivity(intent)
    }
    //长按弹窗
    private fun showMainSetDialog(item: ToolEntity){
        val mainSetDialog= MainSetDialog()
        mainSetDialog.onProceed = {
            when(it){
                0->{
                    // This scope is new and not tied to the fragment's lifecycle, so the post is
                    // not cancelled when the fragment is destroyed.
                    CoroutineScope(Dispatchers.IO).launch {
                        FlowEventBus.post("AddCollect", item)
                    }
                }
                else->{
                    ShortcutHelper.createShortcut(requireContext(), item)
                }
            }
        }
        if (!mainSetDialog.isAdded) {
            // The dialog is shown through childFragmentManager, so it belongs to this fragment
            // rather than to the activity.
            mainSetDialog.showDialog(childFragmentManager, "showMainSetDialog", 1)
        }
    }

    companion object {
        /**
         * Creates a fragment with no arguments, because the fragment loads all of its data itself
         * in onViewCreated.
         */
        fun newInstance() = AllFragment()
    }
}
