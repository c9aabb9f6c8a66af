/*
 * LinearLayout that shows a list of image URLs as rows of ImageViews. setList picks a grid shape
 * from the image count, clears old children and calls layoutImages. layoutImages adds one
 * horizontal row per grid row and fills it with views from createImageView until the images run
 * out. Sizes come from LayoutParams computed once in init from the width
 * DiscoverUtil.getScreenWidth returns. Each ImageView gets a default drawable, is handed to
 * ImageAdapter.loadImageView, and gets a click listener that reports its index and records it in
 * the static lastSelectedIndex.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennetro.kay.youchat.R;

import java.util.List;

/**
 * 大图展示 && 多图展示
 */
public class MultiImageView extends LinearLayout {
    /**
     * Static, so it is shared by every MultiImageView; it is updated only when a click reaches a
     * non-null listener.
     */
    public static int lastSelectedIndex = 0;// 保存最近一次选择

    private List<String> imageUrls;         // 原始图片地址列表
    private int imageCount;                 // 图片个数
    private int columnCount;                // 布局列总数
    private int rowCount;                   // 布局行总数
    private int spacing;                    // 布局空隙 [4dp]
    /**
     * Built once in init; setList reuses the same objects for every ImageView it creates.
     */
    private LayoutParams params1, params2, params3, params4; // 初始化图片布局属性

    private OnItemClickListener onItemClickListener;        // item 点击事件
    private class ImageClickListener implements OnClickListener {
        private int position; // image position
        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
                // Recorded after the callback returns, so the listener still sees the previous
                // selection in lastSelectedIndex.
                lastSelectedIndex = position;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        super(context);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.spacing = dp2px(4);

        // Tile width is a third of the returned width minus 73dp, e.g. 1080px at density 3: (1080
        // - 219) / 3 = 287.
        int width = (DiscoverUtil.getScreenWidth(getContext()) - dp2px(73)) / 3;
        params1 = new LayoutParams(width, width);
        // Half-height tile, used for any count other than 1, 2 and 4.
        params2 = new LayoutParams(width, width / 2);
        // Two tiles plus the gap between them, used for a single image, e.g. 287 * 2 + 12 = 586
        // wide and 287 tall at density 3.
        params3 = new LayoutParams(width * 2 + spacing, width);
        params4 = new LayoutParams(width * 2 + spacing, width * 2 + spacing);
        params1.gravity = Gravity.CENTER_VERTICAL;
        params2.gravity = Gravity.CENTER_VERTICAL;
        params3.gravity = Gravity.CENTER_VERTICAL;
        params4.gravity = Gravity.CENTER_VERTICAL;
    }

    /** dp 转 px **/
    private int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 73dp at density 2.625 is 191.625
        // + 0.5, giving 192.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 传入图片列表 **/
    public void setList(List<String> imageList) throws IllegalArgumentException {
        // A null list throws; an empty one falls into the 2x2 branch, and layoutImages then adds
        // one empty row and returns.
        if (imageList == null) {
            throw new IllegalArgumentException("imageList is null");
        }
        this.imageUrls = imageList;
        this.imageCount = imageList.size();
        this.removeAllViews();

        // 根据图片个数动态计算行数、列数
        // rowCount 行 columnCount 列
        if(imageCount == 1){
            this.rowCount = 1;
            this.columnCount =1;
        } else if(imageCount<=4){
            this.columnCount = 2;
            this.rowCount = 2;
        } else if (imageCount <= 6) {
            this.columnCount = 3;
            this.rowCount = 2;
        } else {
            this.columnCount = 3;
            this.rowCount = 3;
        }
        layoutImages();
    }

    /** 动态布局 ImageView **/
    private void layoutImages() {
        // 按行添加LinearLayout
        for (int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParam = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Only rows after the first get a top margin, so gaps appear between rows and not
                // above the grid.
                rowParam.topMargin = spacing;
            }
            rowLayout.setLayoutParams(rowParam);
            // The row is added before its images, so it exists even if the loop returns at once.
            this.addView(rowLayout);
            //按列添加ImageView
            for (int j = 0; j < columnCount; j++) {
                int position = i * columnCount + j;
                if (position < imageCount) {
                    ImageView imageView = createImageView(position, imageCount > 1);
                    rowLayout.addView(imageView);
                } else {
                    // Return rather than continue: once one slot is past the end every later slot
                    // is too, so the remaining rows are never created.
                    return;
                }
            }
        }
    }

    /** 创建条对应下的View [ImageView] **/
    private ImageView createImageView(int position, boolean multiImage) {

        // 每张图片展示样式 宫格布局 / 长宽图片样式
        ImageView imageView = new ImageView(getContext());
        // Sizing depends on the total count, not the position: 1 image uses the wide params3, 2 or
        // 4 the square tile, and any other count the half-height params2.
        if (imageCount == 1) {
            // 单张展示
            imageView.setLayoutParams(this.params3);
        } else if (imageCount == 2 || imageCount == 4) {
            // 4/2张展示“宫格”
            imageView.setLayoutParams(this.params1);
        } else {
            // 其它张数展示“宫格”
            imageView.setLayoutParams(this.params2);
        }
        // 单张完整显示，多张截中显示
        imageView.setScaleType(multiImage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

        // The default drawable is set before the load call, so the view shows it until the load
        // changes the image.
        imageView.setImageResource(R.drawable.default_image);

        ImageAdapter.loadImageView(getContext(), imageView, imageUrls.get(position));

        // 设置照片点击
        imageView.setOnClickListener(new ImageClickListener(position));

        return imageView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
