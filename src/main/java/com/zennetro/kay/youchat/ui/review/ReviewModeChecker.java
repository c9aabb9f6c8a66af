/*
 * Reads the stored "isreview" preference through StringResolver's context. Only the exact string
 * "1" counts, so anything else, including null, gives false.
 */
package com.zennetro.kay.youchat.ui.review;

import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

/** Whether this build is under store review (the start-up answer's "isreview" is "1"). */
public class ReviewModeChecker {

    public static boolean isInReview() {
        return "1".equals(PreferenceUtils.getString(StringResolver.getInstance().getContext(), "isreview"));
    }
}
