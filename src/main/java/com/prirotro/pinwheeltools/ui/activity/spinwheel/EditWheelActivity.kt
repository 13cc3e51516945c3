/*
 * Opens a screen for creating a new wheel or editing a stored one. The mode and id come from the
 * extras that startIntent puts on the Intent. onViewCreated wires the buttons and adapter first,
 * then fills wheelItems. In edit mode it loads the entity on the IO dispatcher and decodes its
 * JSON; otherwise it seeds one blank item. Saving validates the input, writes the JSON back into
 * wheelEntity, then inserts or updates through WheelRepository before finishing.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.databinding.ActivityEditWheelBinding
import com.prirotro.pinwheeltools.ui.activity.spinwheel.adapter.WheelAdapter
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditWheelActivity : BaseActivity<ActivityEditWheelBinding>() {
    /**
     * In create mode this is a fresh entity with empty fields, which saveData fills in and
     * inserts.
     */
    lateinit var wheelEntity: WheelEntity
    private var wheelId = 0L
    lateinit var wheelAdapter: WheelAdapter
    /**
     * Defaults to CREATE_MODE, so an Intent without the "mode" extra opens an empty wheel.
     */
    private var mode = CREATE_MODE
    /**
     * List handed to the adapter; saveData validates and serializes this list.
     */
    lateinit var wheelItems: ArrayList<WheelItem>


    override fun getViewBinding(): ActivityEditWheelBinding =
        ActivityEditWheelBinding.inflate(layoutInflater)

    override fun onViewCreated() {
        mode = intent.getIntExtra("mode", CREATE_MODE)
        wheelId = intent.getLongExtra("wheelId", 0L)
        initListener()
        initRecycler()
        if (mode == EDIT_MODE) {
            CoroutineScope(Dispatchers.IO).launch {
                wheelEntity = WheelRepository.getInstance().getWheelById(wheelId)!!
                val gson = Gson()
                // Gson decodes the stored JSON array into WheelItem objects, copied into a mutable
                // ArrayList for the adapter.
                wheelItems =
                    gson.fromJson(wheelEntity.wheelJson, Array<WheelItem>::class.java).toCollection(
                        ArrayList()
                    )
                // Views and the adapter are touched only on the main thread, so the UI update
                // switches back.
                withContext(Dispatchers.Main) {
                    binding.edTitle.setText(wheelEntity.title)
                    wheelAdapter.submitList(wheelItems)
                }
            }
        } else {
            wheelEntity = WheelEntity(title = "", wheelJson = "")
            wheelItems = arrayListOf()
            val size = wheelItems.size
            // The second argument is the current list size, 0 here.
            wheelItems.add(WheelItem("", size, 1))
            wheelAdapter.submitList(wheelItems)
        }
    }

    private fun initListener() {
        binding.btnAdd.setOnClickListener {
            // In edit mode wheelItems is set once the wheel has loaded; taps before that do nothing.
            if (!::wheelItems.isInitialized) return@setOnClickListener
            // Caps the wheel at 14 options, counted from the adapter.
            if (wheelAdapter.itemCount >= 14) {
                showToast("不可添加更多选项")
                return@setOnClickListener
            }
            // The new item gets the list size as its second argument, e.g. 3 when three items
            // exist.
            val size = wheelItems.size
            wheelAdapter.add(WheelItem("", size, 1))
            // Posting waits until the new row is laid out, so the scroll target height includes
            // it.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).getHeight())
            }
        }
        binding.btnSave.setOnClickListener { if (::wheelItems.isInitialized) saveData() }
    }

    private fun saveData() {
        val title = binding.edTitle.text.toString()
        // Each check shows a toast and returns before anything is written, in order: empty title,
        // no items, then any item with empty displayText.
        if (title.isEmpty()) {
            showToast(getString(R.string.enter_title))
            return
        }
        if (wheelItems.isEmpty()) {
            showToast(getString(R.string.at_least_one))
            return
        }
        for (item in wheelItems) {
            if (item.displayText.isEmpty()) {
                showToast(getString(R.string.option_empty))
                return
            }
        }
        wheelEntity.title = title
        // Produces the JSON form that the edit branch of onViewCreated later decodes.
        wheelEntity.wheelJson = Gson().toJson(wheelItems)
        // The screens behind reload on resume, so this one closes only once the write is done.
        CoroutineScope(Dispatchers.IO).launch {
            if (mode == EDIT_MODE) {
                WheelRepository.getInstance().updateWheel(wheelEntity)
            } else {
                WheelRepository.getInstance().insertWheel(wheelEntity)
            }
            withContext(Dispatchers.Main) { finish() }
        }
    }

    private fun initRecycler() {
        wheelAdapter = WheelAdapter()
        binding.recycler.adapter = wheelAdapter

        // A tap on a row's btnDelete removes that row from the adapter by its position.
        wheelAdapter.addOnItemChildClickListener(R.id.btnDelete) { _, _, position ->
            wheelAdapter.removeAt(position)
        }
    }

    companion object {
        const val CREATE_MODE = 1 //新增
        const val EDIT_MODE = 2//编辑
        /**
         * Builds the Intent whose extras onViewCreated reads; wheelId is only looked up in
         * EDIT_MODE.
         */
        fun startIntent(context: Context, mode: Int, wheelId: Long): Intent {
            return Intent(context, EditWheelActivity::class.java).apply {
                putExtra("mode", mode)
                putExtra("wheelId", wheelId)
            }
        }
    }
}
