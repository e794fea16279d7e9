// Stand-in for the mobile services' resource loader: it only keeps the context.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    /**
     * This stub only stores the context.
     */
    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context;
    }
}
