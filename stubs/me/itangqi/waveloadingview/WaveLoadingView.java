// Small working replacement of the WaveLoadingView library (not served here): a circle filled with
// a moving wave up to the progress value, with a title above.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    public enum ShapeType { CIRCLE, SQUARE }

    private final Paint wave = new Paint(Paint.ANTI_ALIAS_FLAG), border = new Paint(Paint.ANTI_ALIAS_FLAG),
            title = new Paint(Paint.ANTI_ALIAS_FLAG), titleStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private ShapeType shape = ShapeType.CIRCLE;
    private String topTitle = "";
    private int progress, amplitudeRatio = 50;
    private float shift;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        titleStroke.setStyle(Paint.Style.STROKE);
        title.setTextAlign(Paint.Align.CENTER);
        titleStroke.setTextAlign(Paint.Align.CENTER);
        title.setTextSize(48);
        titleStroke.setTextSize(48);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            shift = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void setShapeType(ShapeType shape) { this.shape = shape; invalidate(); }
    public void setTopTitle(String text) { topTitle = text; invalidate(); }
    /**
     * The library keeps separate top, centre and bottom titles; this stub draws only the top
     * title, so this colour lands on the top title's text.
     */
    public void setCenterTitleColor(int color) { title.setColor(color); }
    /**
     * Empty here, whereas the library sets the bottom title's text size; this stub never draws a
     * bottom title.
     */
    public void setBottomTitleSize(float size) { }
    public void setBorderWidth(float width) { border.setStrokeWidth(width); }
    public void setAmplitudeRatio(int ratio) { amplitudeRatio = Math.max(1, Math.min(100, ratio)); }
    public void setWaveColor(int color) { wave.setColor(color); invalidate(); }
    public void setBorderColor(int color) { border.setColor(color); }
    public void setTopTitleStrokeColor(int color) { titleStroke.setColor(color); }
    public void setTopTitleStrokeWidth(float width) { titleStroke.setStrokeWidth(width); }
    public void setAnimDuration(long duration) { animator.setDuration(duration); }
    public void startAnimation() { animator.start(); }
    public void pauseAnimation() { animator.pause(); }
    public void resumeAnimation() { animator.resume(); }
    public void cancelAnimation() { animator.cancel(); }

    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 2f, level = h - h * progress / 100f, amp = h * amplitudeRatio / 1000f;
        Path clip = new Path();
        if (shape == ShapeType.CIRCLE) clip.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        else clip.addRect(0, 0, w, h, Path.Direction.CW);
        Path path = new Path();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amp * (float) Math.sin(2 * Math.PI * (x / (float) Math.max(w, 1) + shift)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawPath(path, wave);
        canvas.restore();
        canvas.drawPath(clip, border);
        canvas.drawText(topTitle, w / 2f, h / 4f, titleStroke);
        canvas.drawText(topTitle, w / 2f, h / 4f, title);
    }
}
