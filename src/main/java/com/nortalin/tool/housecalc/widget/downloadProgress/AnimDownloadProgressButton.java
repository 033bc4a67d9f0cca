package com.nortalin.tool.housecalc.widget.downloadProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that shows a text over a bar filled from the left by the download's progress.
 */
public class AnimDownloadProgressButton extends TextView {

    private final Paint fillPaint = new Paint();
    private float progress;

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFF3F9CF5);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fillPaint);
        super.onDraw(canvas);
    }
}
