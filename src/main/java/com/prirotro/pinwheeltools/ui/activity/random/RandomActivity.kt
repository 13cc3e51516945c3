/*
 * Draws random integers from a user-entered inclusive range and shows each draw as a cell in a
 * five-column grid. The create button validates both fields, rebuilds the candidate list and
 * clears the history when the range changes, then calls selectRandomValue. That call samples
 * either the whole list or only values not yet drawn. selectedNumbers holds the no-repeat history
 * and is cleared together with the grid when the switch flips, the range changes or clear is
 * pressed. The listeners use the lateinit adapter and layout manager, which initRecyclerView sets
 * before any click can arrive.
 */
package com.prirotro.pinwheeltools.ui.activity.random

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityRandomBinding
import com.prirotro.pinwheeltools.ui.base.BaseActivity

class RandomActivity : BaseActivity<ActivityRandomBinding>() {

    private var isRepeat = false
    private var lastMinValue = 0
    /**
     * The defaults match the initial numbers list of 0..10 (eleven values), so entering exactly 0
     * and 10 keeps the existing history instead of resetting it.
     */
    private var lastMaxValue = 10
    private lateinit var randomAdapter: RandomAdapter
    /**
     * Filled only in no-repeat mode.
     */
    private val selectedNumbers = mutableSetOf<Int>()
    /**
     * The inclusive range as a full list, one element per value, e.g. min 3 and max 6 give [3, 4,
     * 5, 6].
     */
    private var numbers = (lastMinValue..lastMaxValue).toList()
    private lateinit var layoutManager: GridLayoutManager

    override fun getViewBinding() = ActivityRandomBinding.inflate(layoutInflater)
    override fun onViewCreated() {
        binding.tvRepeat.text = getString(R.string.selece_no_repeat)
        initListener()
        initRecyclerView()
    }

    private fun initListener() {
        with(binding) {
            switchRepeat.setOnCheckedChangeListener { compoundButton, isCheck ->
                isRepeat = isCheck
                if (isCheck) tvRepeat.text = getString(R.string.selece_repeat)
                else tvRepeat.text = getString(R.string.selece_no_repeat)
                // Changing mode clears history and grid, so a no-repeat run never counts draws
                // made in repeat mode.
                selectedNumbers.clear()
                randomAdapter.submitList(null)
            }

            btnCreate.setOnClickListener {
                val min = edMin.text
                val max = edMax.text
                // Rejects empty input and text that is not a valid Int, such as a lone minus sign
                // or an out-of-range value, so toInt below cannot throw.
                if (min.toString().toIntOrNull() == null || max.toString().toIntOrNull() == null) {
                    showToast(getString(R.string.input_value))
                    return@setOnClickListener
                }
                val minInputValue = min.toString().toInt()
                val maxLimitValue = max.toString().toInt()

                // Equal bounds are rejected too, so the range always holds at least two values.
                if (minInputValue >= maxLimitValue) {
                    showToast(getString(R.string.min_low_max))
                    return@setOnClickListener
                }

                // Pressing create again with the same range keeps selectedNumbers, so no-repeat
                // draws continue until the range is used up.
                if (minInputValue != lastMinValue || maxLimitValue != lastMaxValue) {
                    lastMinValue = minInputValue
                    lastMaxValue = maxLimitValue
                    selectedNumbers.clear()
                    randomAdapter.submitList(null)
                    numbers = (lastMinValue..lastMaxValue).toList()
                }
                // The result is unused here; -1 only signals that every value was already drawn.
                selectRandomValue()

                // Scroll to the first cell of the last row
                val spanCount: Int = layoutManager.spanCount
                val itemCount: Int = layoutManager.itemCount
                // Integer division rounds down to a row start: 12 items with 5 columns gives (11 /
                // 5) * 5 = 10, the first cell of the third row.
                val scrollPosition = (itemCount - 1) / spanCount * spanCount
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
            }

            btnClear.setOnClickListener {
                selectedNumbers.clear()
                randomAdapter.submitList(null)
            }
        }

    }

    private fun initRecyclerView() {
        randomAdapter = RandomAdapter()
        binding.recycler.adapter = randomAdapter
        // The five columns also drive the scroll calculation in the create listener.
        layoutManager = GridLayoutManager(this, 5)
        binding.recycler.layoutManager = layoutManager
    }

    private fun selectRandomValue(): Int {
        // isRepeat is true when the repeat switch is on; with it off, draws come without
        // repeats.
        if (!isRepeat) {
            // A list minus a set keeps list order, e.g. [0, 1, 2, 3] minus {1, 3} leaves [0, 2],
            // and each remaining value is equally likely.
            val difference = numbers - selectedNumbers
            if (difference.isEmpty()) {
                showToast(getString(R.string.all_choosed))
                return -1
            }
            val randomIndex = difference.indices.random()
            val randomValue = difference[randomIndex]
            selectedNumbers.add(randomValue)
            randomAdapter.add(randomValue.toString())
            return randomValue
        }
        // Repeat mode does not record the draw, so any value can come up again.
        val randomValue = numbers.random()
        randomAdapter.add(randomValue.toString())
        return randomValue
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RandomActivity::class.java))
        }
    }
}
