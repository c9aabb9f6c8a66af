package com.zennetro.kay.youchat.ui.login.view;

import android.support.v4.app.Fragment;

/** The phone login; sign-in is not rebuilt (standin.SignIn stores the session), only its binding's target remains. */
public class TelLoginFragment extends Fragment {
}
