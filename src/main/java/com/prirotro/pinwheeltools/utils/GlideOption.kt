/*
 * Shared Glide RequestOptions presets for cropping, rounding, blurring and grayscale. Callers
 * apply one of them to a load request.
 */
package com.prirotro.pinwheeltools.utils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideOption {
    /**居中剪切 + 圆形裁剪*/
    val circleAndCenterCrop: RequestOptions = RequestOptions().transform(CenterCrop(),CircleCrop())

    /**圆角是15*/
    val round15: RequestOptions = RequestOptions().transform(RoundedCorners(15))

    /**居中剪切 + 圆角是15*/
    val roundAndCenterCrop15: RequestOptions = RequestOptions().transform(CenterCrop(),RoundedCorners(15))

    /**居中剪切 + 圆角是15 只有上圆角*/
    val roundCenterCropTop15: RequestOptions = RequestOptions().transform(CenterCrop(),RoundedCornersTransformation(15, 0,RoundedCornersTransformation.CornerType.TOP))

    /**FIT_CENTER + 圆角是15 只有上圆角*/
    val roundFitCenterTop15: RequestOptions = RequestOptions().transform(FitCenter(),RoundedCornersTransformation(15, 0,RoundedCornersTransformation.CornerType.TOP))
    /**模糊图片*/
    val blurred50: RequestOptions = RequestOptions.bitmapTransform(BlurTransformation(50))

    /**图片灰度处理*/
    val ImageToGray: RequestOptions = RequestOptions.bitmapTransform(GrayscaleTransformation())
}
