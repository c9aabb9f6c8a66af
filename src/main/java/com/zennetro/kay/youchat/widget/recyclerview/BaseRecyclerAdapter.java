package com.zennetro.kay.youchat.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/** The base of the app's list adapters. */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
