// Small working replacement of the WaveDrawable library (not served here): draws the given image
// filled up to its level (0..10000) under a moving sine-wave edge.
package com.race604.drawable.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class WaveDrawable extends Drawable {
    private final Drawable drawable;
    private int amplitude = 20, length = 600, speed = 5, phase;
    private boolean indeterminate;

    public WaveDrawable(Context context, int imageRes) {
        drawable = context.getResources().getDrawable(imageRes, context.getTheme());
    }

    public void setWaveAmplitude(int amplitude) {
        this.amplitude = amplitude;
    }

    public void setWaveLength(int length) {
        this.length = Math.max(1, length);
    }

    public void setWaveSpeed(int speed) {
        this.speed = speed;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Indeterminate mode here only pins the wave edge at the vertical centre and ignores the
        // level, whereas the library animates the fill level up and down by itself.
        float top = indeterminate ? b.centerY() : b.bottom - b.height() * getLevel() / 10000f;
        Path path = new Path();
        path.moveTo(b.left, b.bottom);
        for (int x = b.left; x <= b.right; x += 4) {
            path.lineTo(x, top + amplitude * (float) Math.sin(2 * Math.PI * (x + phase) / length));
        }
        path.lineTo(b.right, b.bottom);
        path.close();
        canvas.save();
        canvas.clipPath(path);
        drawable.draw(canvas);
        canvas.restore();
        phase += speed;
        scheduleSelf(this::invalidateSelf, SystemClock.uptimeMillis() + 40);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
