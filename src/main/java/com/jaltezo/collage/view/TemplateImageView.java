/*
 * Draws its drawable as a centred square whose size onMeasure computes from the view size, 20dp
 * side and 4dp top/bottom margins, and a cap from the screen width. onDraw does not call super, so
 * ImageView's scale type and image matrix have no effect here.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.jaltezo.utils.DisplayUtils;

public class TemplateImageView extends ImageView {
    private int paddingX;
    private int paddingY;
    private int contentSize;

    public TemplateImageView(Context context) {
        super(context);
    }

    public TemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //取得相应的Drawable
        Drawable drawable = getDrawable();

        //没有Drawable,直接返回
        if (drawable == null) return;

        //高宽有一个为0,直接返回
        if ((getHeight() == 0) || (getWidth() == 0))
            return;

        //设置Drawable的Bounds属性 即位置
        drawable.setBounds(this.paddingX, this.paddingY, this.paddingX + this.contentSize, this.paddingY + this.contentSize);
        //使用画布更新Drawable
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            //获得宽度值
            int width = MeasureSpec.getSize(widthMeasureSpec);

            //获得高度值
            int height = MeasureSpec.getSize(heightMeasureSpec);

            //高宽有一个不大于0 直接返回
            if ((height <= 0) || (width <= 0)) {
                return;
            }

            // At density 1, a 200x100 view gives min(200 - 40, 100 - 8) = 92. On a 1080-wide
            // screen the cap is (1080 - 200) / 4 = 220, so contentSize stays 92, with paddingX 54
            // and paddingY 4.
            this.contentSize = Math.min(width - DisplayUtils.dpToPx(getContext(), 20.0F) * 2, height - DisplayUtils.dpToPx(getContext(), 4.0F) * 2);

            int margin = DisplayUtils.dpToPx(getContext(), 20.0F);
            //以每个缩略图的宽度为基准——就是说我们需要把回到宽度均分到4个按钮上，就是说，向左多余的距离是一个图档按钮的宽度
            int maxThumbSize = (DisplayUtils.getScreenWidth(getContext()) - margin * 10) / 4;
            this.contentSize = Math.min(this.contentSize, maxThumbSize);

            // Padding is half the unused space, which centres the square; onDraw uses these values
            // as the drawable's bounds.
            this.paddingX = ((width - this.contentSize) / 2);
            this.paddingY = ((height - this.contentSize) / 2);

        } catch (Exception e) {
            Log.e("onMesure", e.getMessage(), e);
        }
    }
}
