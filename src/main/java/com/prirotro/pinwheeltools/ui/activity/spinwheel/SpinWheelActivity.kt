/*
 * Shows the stored default wheel and spins it to a random slice when asked. Each resume, initData
 * reads the default WheelEntity on the IO dispatcher, parses its JSON into WheelItems, then binds
 * title, items and a listener on the main thread. The two lateinit fields are written by that
 * loader and read by the click handlers, which check isInitialized first. The result label stays
 * hidden while spinning and shows the landed item's text afterwards.
 */
package com.prirotro.pinwheeltools.ui.activity.spinwheel

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.prirotro.pinwheeltools.data.room.wheel.WheelEntity
import com.prirotro.pinwheeltools.data.room.wheel.WheelRepository
import com.prirotro.pinwheeltools.databinding.ActivitySpinWheelBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelItem
import com.prirotro.pinwheeltools.ui.widget.wheel.WheelListener
import java.util.ArrayList
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpinWheelActivity : BaseActivity<ActivitySpinWheelBinding>() {
    companion object{
        /**
         * Sends no extras, because the wheel shown is the repository default rather than one the
         * caller picks.
         */
        fun start(context: Context){
            val intent=Intent(context,SpinWheelActivity::class.java)
            context.startActivity(intent)
        }
    }
    private lateinit var wheelEntity: WheelEntity
    private lateinit var wheelItems: ArrayList<WheelItem>
    override fun getViewBinding(): ActivitySpinWheelBinding {
        return ActivitySpinWheelBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        binding.btnSure.setOnClickListener {
            // The wheel loads in the background on resume; taps before a wheel has loaded do nothing.
            if (!::wheelItems.isInitialized) return@setOnClickListener
            val random = Random()
            // nextInt(size) gives 0 to size-1, so six items yield 0–5; the bound must be positive.
            val position = random.nextInt(wheelItems.size)
            binding.spinWheel.rotateWheelTo(position)
        }
        binding.btnEdit.setOnClickListener {
            if (!::wheelEntity.isInitialized) return@setOnClickListener
            // Opens the editor in EDIT_MODE for the id of the wheel currently loaded.
            startActivity(EditWheelActivity.startIntent(this,EditWheelActivity.EDIT_MODE,wheelEntity.id))
        }
        binding.btnSet.setOnClickListener {
            startActivity(AddWheelActivity.startIntent(this))
        }

    }
    override fun onResume() {
        super.onResume()
        // Reloading on every resume rereads the default wheel when returning from the edit or add
        // screens.
        initData()

    }

    private fun initData() {
        CoroutineScope(Dispatchers.IO).launch{
            // Runs on the IO dispatcher; with no default wheel the screen stays empty.
            wheelEntity= WheelRepository.getInstance().getDefaultItem() ?: return@launch
            // wheelJson holds a JSON array; Gson builds an Array<WheelItem>, copied into an
            // ArrayList.
            wheelItems= Gson().fromJson(wheelEntity.wheelJson,Array<WheelItem>::class.java).toCollection(ArrayList())
            // View changes must run on the main thread, so binding switches back from IO.
            withContext(Dispatchers.Main){
                initSpinWheel()
            }
        }
    }
    fun initSpinWheel(){
        // Runs after each load, clearing any earlier result before the items and listener are
        // rebound.
        binding.tvResult.visibility= View.INVISIBLE
        binding.tvTitle.text=wheelEntity.title
        binding.spinWheel.addWheelItems(wheelItems)
        binding.spinWheel.setWheelListener(object : WheelListener {
            override fun onReward(position: Int) {
                Log.d("MyTools","spinWheel:onReward:"+position)
                // position indexes wheelItems, the same list given to the wheel.
                binding.tvResult.text=wheelItems[position].displayText
                binding.tvResult.visibility= View.VISIBLE
            }

            override fun onStart() {
                Log.d("MyTools","spinWheel:onStart")
                // Hides the previous result while a new spin is in progress.
                binding.tvResult.visibility= View.INVISIBLE
            }

            override fun onError(errorMessage: String) {
                Log.d("MyTools","spinWheel:onError:"+errorMessage)
            }

            override fun onOpen() {
                Log.d("MyTools","spinWheel:onOpen")
            }

            override fun onClose() {
                Log.d("MyTools","spinWheel:onClose")
            }
        })
    }

    override fun onDestroy() {
        // Rotation is stopped before the base teardown runs.
        binding.spinWheel.stopRotation()
        super.onDestroy()
    }
}
