/*
 * Shows the stored wheels and lets the user add, edit or delete one, or make one the default. The
 * list is reloaded from WheelRepository on each onResume: the query runs on the IO dispatcher and
 * the result reaches the adapter on the main thread. initRecycler sets up all item listeners once,
 * and it must run before loadData, which uses wheelAdapter. Each click runs its repository write
 * on IO, then updates the adapter rows on Main.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

import android.content.Context
import android.content.Intent
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.databinding.ActivityAddWheelBinding
import com.prirotro.pinwheeltools.ui.activity.spinwheel.adapter.AddWheelAdapter
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddWheelActivity : BaseActivity<ActivityAddWheelBinding>() {

    private lateinit var wheelAdapter: AddWheelAdapter

    /**
     * Holds the last list from loadData. Click handlers look up ids in it by adapter position, so
     * it is unset until the first load finishes.
     */
    private lateinit var wheels: List<WheelEntity>

    companion object {
        fun startIntent(context: Context): Intent {
            return Intent(context, AddWheelActivity::class.java)
        }
    }

    override fun getViewBinding(): ActivityAddWheelBinding {
        return ActivityAddWheelBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        binding.btnAdd.setOnClickListener {
            // Create mode passes -1L because there is no existing wheel id yet.
            startActivity(EditWheelActivity.startIntent(this, EditWheelActivity.CREATE_MODE, -1L))
        }
        initRecycler()
    }


    private fun loadData() {
        CoroutineScope(Dispatchers.IO).launch {
            wheels = WheelRepository.getInstance().getAllWheels()
            withContext(Dispatchers.Main) {
                wheelAdapter.submitList(wheels)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows wheels that were created or changed in
        // EditWheelActivity.
        loadData()
    }

    private fun initRecycler() {
        wheelAdapter = AddWheelAdapter()
        binding.recycler.adapter = wheelAdapter
        // A zero change duration makes notifyItemChanged redraw rows without the cross-fade.
        binding.recycler.itemAnimator!!.changeDuration = 0

        wheelAdapter.addOnItemChildClickListener(R.id.btnEdit) { _, _, position ->
            val item = wheelAdapter.getItem(position)!!
            startActivity(EditWheelActivity.startIntent(this, EditWheelActivity.EDIT_MODE, item.id))
        }

        wheelAdapter.addOnItemChildClickListener(R.id.btnDelete) { _, _, position ->
            val item = wheelAdapter.getItem(position)!!
            // The default wheel cannot be deleted, so the user gets a toast instead.
            if (item.isDefault) {
                showToast(getString(R.string.stop_delete))
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    val id = wheels[position].id
                    WheelRepository.getInstance().deleteWheelById(id)
                    withContext(Dispatchers.Main) { wheelAdapter.removeAt(position) }
                }
            }
        }

        wheelAdapter.setOnItemClickListener { _, _, position ->
            CoroutineScope(Dispatchers.IO).launch {
                val id = wheels[position].id
                // The loop below repeats the repository change in the adapter. For example, with
                // the default on row 0 and a tap on row 2, row 0 is cleared and row 2 is set, and
                // both are redrawn. The break stops at the first default found.
                WheelRepository.getInstance().setDefaultItem(id)
                withContext(Dispatchers.Main) {
                    // Clear the previous default wheel before marking the chosen one
                    for (i in 0 until wheelAdapter.itemCount) {
                        val item = wheelAdapter.getItem(i)!!
                        if (item.isDefault) {
                            item.isDefault = false
                            wheelAdapter.notifyItemChanged(i)
                            break
                        }
                    }

                    val item = wheelAdapter.getItem(position)!!
                    item.isDefault = true
                    wheelAdapter.notifyItemChanged(position)
                }
            }
        }
    }
}
