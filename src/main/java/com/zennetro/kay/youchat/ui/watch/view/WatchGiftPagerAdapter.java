/*
 * Serves prebuilt GridViews as the pages of a view pager. setup must supply the grid list and the
 * selection listener before the pager first asks for getCount. instantiateItem attaches a page's
 * grid to the container and returns the grid itself as the page key, so isViewFromObject compares
 * by identity and destroyItem detaches that same view. The inner GiftGridAdapter fills one grid
 * from its eight-gift slice of a shared gift list, and cell selection changes reach the setup
 * listener through onSelectChanged.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.GiftViewPagerBean;
import com.zennetro.kay.youchat.bean.login.GiftInfo;

import java.util.List;

import javax.inject.Inject;

/** The gift popup's pages, one grid of 8 gifts each. */
public class WatchGiftPagerAdapter extends PagerAdapter {
    /**
     * The caller owns these grids. Each grid is added to the container when its page is shown, and
     * ViewGroup.addView rejects a view that already has a parent, so a grid must be detached
     * before it is shown again.
     */
    private List<GridView> grids;
    private OnGiftSelectListener listener;

    public interface OnGiftSelectListener {
        void onSelectChanged(boolean selected);
    }

    @Inject
    public WatchGiftPagerAdapter() {
    }

    public void setup(Context context, List<GridView> grids, OnGiftSelectListener listener) {
        this.grids = grids;
        this.listener = listener;
    }

    /** A cell was tapped: selected or not. */
    public void onSelectChanged(boolean selected) {
        // Relays the change to the listener given in setup, which must therefore have been called
        // already.
        listener.onSelectChanged(selected);
    }

    @Override
    public int getCount() {
        return grids.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page's grid view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(grids.get(position));
        return grids.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** One page: gifts page * 8 to page * 8 + 7; the selected one is highlighted. */
    public class GiftGridAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Zero-based page index; this adapter shows entries page * 8 through page * 8 + 7 of
         * gifts.
         */
        private final int page;
        private final List<GiftViewPagerBean> gifts;

        public GiftGridAdapter(Context context, int page, List<GiftViewPagerBean> gifts) {
            this.context = context;
            this.page = page;
            this.gifts = gifts;
        }

        @Override
        public int getCount() {
            // The last page gets only the remainder. For example, with 19 gifts, pages 0 and 1
            // show 8 each, and page 2 shows min(8, 19 - 16) = 3.
            return Math.min(8, gifts.size() - page * 8);
        }

        @Override
        public Object getItem(int position) {
            // Positions are relative to the page, so page 1, position 2 maps to gifts index 10.
            return gifts.get(page * 8 + position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_gift_grid, parent, false);
            GiftViewPagerBean bean = gifts.get(page * 8 + position);
            GiftInfo gift = bean.getmGiftInfo();
            ((ImageView) cell.findViewById(R.id.iv_gift_icon)).setImageResource(R.drawable.gift_effect);
            ((TextView) cell.findViewById(R.id.tv_gift_name)).setText(gift.getName());
            ((TextView) cell.findViewById(R.id.tv_gift_price)).setText(gift.getPrice());
            // Background and selected state are set on every bind because recycled cells carry the
            // previous gift's state.
            cell.setBackgroundResource(R.drawable.live_switch);
            // Only the string "1" selects a cell; any other value, including null, leaves it
            // unselected.
            cell.setSelected("1".equals(bean.getIsSelect()));
            return cell;
        }
    }
}
