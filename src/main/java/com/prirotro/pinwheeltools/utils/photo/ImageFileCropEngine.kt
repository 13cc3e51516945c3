package com.prirotro.pinwheeltools.utils.photo

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * The picker's crop step: uCrop crops srcUri into destinationUri and answers the picker's
 * fragment under requestCode. Without options no aspect ratio is fixed.
 */
class ImageFileCropEngine(private val options: UCrop.Options? = null) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val uCrop = UCrop.of(srcUri, destinationUri)
        // Without options uCrop uses its defaults.
        options?.let { uCrop.withOptions(it) }
        // The result comes back to the fragment under requestCode, not to the activity.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
