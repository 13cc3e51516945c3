/*
 * Collects feedback text of up to 260 characters and sends it through the shared Retrofit service,
 * then closes the screen. onViewCreated wires the submit button and the input filters.
 * submitFeedback checks the text, sends it asynchronously, and once either callback arrives it
 * shows a toast and finishes the activity.
 */
package com.prirotro.pinwheeltools.ui.activity.other

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.util.Log
import com.prirotro.pinwheeltools.R
import com.prirotro.pinwheeltools.databinding.ActivityFeedbackBinding
import com.prirotro.pinwheeltools.http.BaseResponse
import com.prirotro.pinwheeltools.http.RetrofitClient
import com.prirotro.pinwheeltools.ui.base.BaseActivity
import com.prirotro.pinwheeltools.utils.SPManager
import com.prirotro.pinwheeltools.utils.inputfilter.NoEnterInputFilter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun onViewCreated() {
        binding.btnSubmit.setOnClickListener {
            submitFeedback()
        }
        // Filters run in array order, so LengthFilter limits whatever NoEnterInputFilter lets
        // through to 260 characters.
        binding.edContent.filters = arrayOf(NoEnterInputFilter(),InputFilter.LengthFilter(260))
    }

    private fun submitFeedback() {
        val fbContent = binding.edContent.text.toString()
        // Only an empty string is rejected here; text made only of spaces, such as three spaces,
        // passes and is sent.
        if (fbContent.isEmpty()) {
            showToast(getString(R.string.enter_fb_content))
            return
        }
        // enqueue runs the call in the background and delivers the callbacks later on Retrofit's
        // callback executor, which on Android defaults to the main thread, so the toast and finish
        // calls run there.
        RetrofitClient.commonService.addFeedback(3, SPManager.getUniqueId(),fbContent,"Other")
                .enqueue(object : Callback<BaseResponse<String>> {
                    override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                        Log.d("MyTools", "onFailure: "+t.message)
                        showToast(getString(R.string.submit_success))
                        finish()
                    }
                    // The response body and HTTP status are not read, so every response ends the
                    // screen the same way.
                    override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {
                        showToast(getString(R.string.submit_success))
                        finish()
                    }
                });
    }
}
