/*
 * Decides whether work tied to a Context may go ahead. An Activity, or a ContextWrapper whose
 * direct base is an Activity, counts as invalid once it is finishing or destroyed. Any other
 * context passes.
 */
package com.prirotro.pinwheeltools.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 检查本请求是否有效：所属的 Activity 已结束或已销毁时返回 false。
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one layer of wrapping is looked through; a deeper chain falls through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
