/*
 * Declares a class with no fields or methods; its only code is a static initializer.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class UnreadTabs {

    static {
        fixHelper.fixfunc(new int[]{9596, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

}
