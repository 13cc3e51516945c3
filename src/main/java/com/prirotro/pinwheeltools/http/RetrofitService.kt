package com.prirotro.pinwheeltools.http

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Name:RetrofitService
 * Comment: Retrofit Service Interface
 */
interface RetrofitService {

    /**
     * 提交反馈意见
     */
    @GET("/addFeedback")
    fun addFeedback(
        @Query("appType") appType: Int,
        @Query("userId") userId: String,
        @Query("content") content: String,
        @Query("platform") platform: String
    ): Call<BaseResponse<String>>
}
