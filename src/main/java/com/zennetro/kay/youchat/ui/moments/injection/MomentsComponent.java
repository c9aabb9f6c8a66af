/*
 * Declares where Dagger fills in the injected fields of the two moments screens: the moments list
 * activity and the moment detail activity.
 */
package com.zennetro.kay.youchat.ui.moments.injection;

import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivity;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivity;

public interface MomentsComponent {
    void inject(ZhanLeMemontsActivity activity);

    void inject(MomentsDetailActivity activity);
}
