/*
 * Creates the MainActivity_ViewBinding that binds MainActivity's views and returns it as the
 * Unbinder that releases them.
 */
package com.zennetro.kay.youchat.ui.main.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
	public Unbinder bind(Finder finder, final MainActivity target, Object source) {
		MainActivity_ViewBinding unbinder = new MainActivity_ViewBinding(target, finder, source);
		return unbinder;
	}}
