package com.prirotro.pinwheeltools.http

/**
 * Response base
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T,
)
