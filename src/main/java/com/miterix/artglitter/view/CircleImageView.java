/*
 * ImageView that first lets the normal ImageView drawing paint into an offscreen bitmap, then
 * fills a circle from that bitmap onto the real canvas. The buffer and its shader are kept between
 * draws and rebuilt only when the view size changes.
 */
package com.miterix.artglitter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：先按 ImageView 的方式画出图片（任何 Drawable，含渐变过渡），再裁成圆形
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Draws nothing when there is no drawable or before layout has given the view a size.
        if (getDrawable() == null || width == 0 || height == 0) {
            return;
        }
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            // Clears the reused buffer so the previous frame doesn't show through transparent
            // parts.
            buffer.eraseColor(Color.TRANSPARENT);
        }
        super.onDraw(new Canvas(buffer));
        // The circle is centered and its diameter is the shorter side, so 100x60 gives radius 30
        // at (50, 30).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
