/*
 * Shows a modal dialog where the user picks fireworks settings (shell type, shell size, quality,
 * auto launch and finale) and edits a FireworksConfig in place. The caller passes the config
 * through fireworksSetDialogShow. When the view is created, the spinners are built, then initData
 * copies the config into the widgets, then the checkbox listeners are attached. Spinner choices
 * and checkbox changes write straight into the shared config. The right button passes that config
 * to onProceed and the left button calls onClose, and both then dismiss the dialog.
 */
package com.prirotro.pinwheeltools.ui.activity.fireworks

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.data.FireworksConfig
import com.prirotro.pinwheeltools.databinding.DialogFireworksSetBinding
import com.prirotro.pinwheeltools.ui.base.BaseKtDialog

class FireworksSetDialog : BaseKtDialog<DialogFireworksSetBinding>() {
    override fun setCanceledOnTouchOutside() = false

    /**
     * Set by fireworksSetDialogShow right after show(), so it must be assigned before the view
     * callbacks read it.
     */
    private lateinit var config: FireworksConfig
    /**
     * Counts onItemSelected calls that were ignored, shared by all three spinners rather than kept
     * per spinner.
     */
    private var spinnerInitSize = 0
    /**
     * The number of spinners, so the first three selection callbacks in total are skipped.
     */
    private val spinnerSize = 3
    var onProceed: (FireworksConfig) -> Unit = {}
    var onClose: () -> Unit = {}

    /**
     * Parallel by index to the labels in setupSpinners, so the selected position maps straight to
     * a stored value, for example position 8 maps to "Palm".
     */
    val typeItemOrigin = mutableListOf(
        "Random", "Crackle", "Crossette", "Crysanthemum", "Falling Leaves",
        "Floral", "Ghost", "Horse Tail", "Palm", "Ring", "Strobe", "Willow"
    )
    val sizeItemsOrigin = arrayOf("0", "1", "2", "3", "4", "5")
    val distanceItemsOrigin = mutableListOf(0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)
    val qualityItemOrigin = arrayOf("1", "2", "3")


    override fun getViewBinding(): DialogFireworksSetBinding {
        return DialogFireworksSetBinding.inflate(layoutInflater)
    }

    /**
     * Listeners are attached after initData, so the isChecked writes in initData do not trigger
     * the listeners and change config.
     */
    override fun onViewCreated() {
        setBanBackBtn()
        // Initialize Spinners
        setupSpinners()
        initData()
        // Handle Checkboxes
        binding.checkAuto.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                config.autoLaunch = true
            } else {
                // Clearing checkFast also fires its listener, which sets finale to false again, so
                // finale always ends up false once auto launch is off.
                binding.checkFast.isChecked = false // Reset Rapid Fire
                config.autoLaunch = false
                config.finale = false
            }
        }

        binding.checkFast.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Keeps the rule that finale implies autoLaunch, because checking the fast box
                // also checks the auto box.
                binding.checkAuto.isChecked = true // Automatically check Auto Launch
                config.autoLaunch = true
                config.finale = true
            } else {
                config.finale = false
            }
        }

        // Confirm Button Click Listener
        binding.btnRight.setOnClickListener {
            onProceed(config)
            dismiss()
        }
        binding.btnLeft.setOnClickListener { onClose();dismiss() }
    }

    private fun initData() {
        // A value that is not in the list (indexOf returns -1) falls back to position 0, "Random".
        // A stored "Willow" gives index 11.
        val typeIndex = typeItemOrigin.indexOf(config.shell)
        if (typeIndex == -1) {
            binding.spinnerType.setSelection(0)
        } else {
            binding.spinnerType.setSelection(typeIndex)
        }

        // Matches by string, so a config size of "4" selects index 4, the fifth label.
        val sizeIndex = sizeItemsOrigin.indexOf(config.size)
        if (sizeIndex == -1) {
            binding.spinnerSize.setSelection(0)
        } else {
            binding.spinnerSize.setSelection(sizeIndex)
        }

        val qualityIndex = qualityItemOrigin.indexOf(config.quality)
        if (qualityIndex == -1) {
            binding.spinnerQuality.setSelection(0)
        } else {
            binding.spinnerQuality.setSelection(qualityIndex)
        }

        // The checkbox listeners are not attached yet at this point, so finale=true with
        // autoLaunch=false is shown as is and not corrected.
        binding.checkAuto.isChecked=config.autoLaunch
        binding.checkFast.isChecked=config.finale

    }

    private fun setupSpinners() {

        // Shell Types Spinner
        val shellTypes = arrayOf(
            "随机", "爆裂", "十字", "菊花", "落叶",
            "花卉", "幽灵", "马尾", "棕榈", "圈形", "闪烁", "柳树"
        )
        val shellTypeAdapter =
            ArrayAdapter(requireContext(), R.layout.spinner_item, shellTypes)
        binding.spinnerType.adapter = shellTypeAdapter
        binding.spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                Log.d("MyTools","spinnerInitSize:"+spinnerInitSize+"==="+spinnerSize)
                // The first selections while the dialog is being built are skipped so that they
                // don't overwrite the values loaded from config. After that, every selection
                // writes to config.
                if (spinnerInitSize<spinnerSize){
                    spinnerInitSize+=1

                }
                else{
                    config.shell = typeItemOrigin[position]
                    Log.d("MyTools","Types: "+config.shell)
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        binding.spinnerType.setSelection(0)

        // Shell Size Spinner
        val shellSizes = arrayOf(
            "最小", "小", "偏小", "中", "大", "最大"
        )
        val shellSizeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, shellSizes)
        binding.spinnerSize.adapter = shellSizeAdapter
        binding.spinnerSize.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (spinnerInitSize<spinnerSize){
                    spinnerInitSize+=1

                }
                else{
                    // The position indexes sizeItemsOrigin, whose six entries line up with the six
                    // shellSizes labels.
                    config.size = sizeItemsOrigin[position]
                    Log.d("MyTools","size: "+config.size)
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        binding.spinnerSize.setSelection(0)

        // Shell Quality Spinner
        val shellQualities = arrayOf(
            "低", "正常", "高"
        )
        val qualityAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, shellQualities)
        binding.spinnerQuality.adapter = qualityAdapter
        binding.spinnerQuality.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (spinnerInitSize<spinnerSize){
                    spinnerInitSize+=1

                }
                else{
                    // The three quality labels map by position to "1" through "3".
                    config.quality = qualityItemOrigin[position]
                    Log.d("MyTools","quality: "+config.quality)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
            binding.spinnerQuality.setSelection(0)

    }

    /**
     * Any values already in config show up as the initial selections, and onProceed receives this
     * same instance.
     */
    fun fireworksSetDialogShow(fragmentManager: FragmentManager, tag: String,config:FireworksConfig) {
        this.show(fragmentManager, tag)
        this.config=config
    }
}
