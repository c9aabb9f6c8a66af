// Stand-in for the NetEase Yunxin UIKit's base fragment.
package com.yunxin.uikit.common.fragment;

import android.support.v4.app.Fragment;

public abstract class TFragment extends Fragment {
}
