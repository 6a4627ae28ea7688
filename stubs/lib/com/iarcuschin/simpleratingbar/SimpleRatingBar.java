// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar is not served): a row of five
// stars that holds a rating, shows it, and takes a new one from a tap.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    /**
     * Fixed at five here, whereas the library takes its star count from the srb_numberOfStars
     * attribute, which this constructor does not read.
     */
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {
            setRating((float) Math.ceil(event.getX() * STARS / getWidth()));
        }
        return isClickable();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        paint.setTextSize(size);
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < Math.round(rating) ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawText("\u2605", i * getWidth() / (float) STARS, size * 0.85f, paint);
        }
    }
}
