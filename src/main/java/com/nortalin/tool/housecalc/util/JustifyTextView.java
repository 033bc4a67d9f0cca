/*
 * Draws the text itself instead of calling TextView's drawing, reusing the line breaks of the
 * TextView's own layout. Every line except the last is stretched to the view's width by spreading
 * the leftover width evenly between characters. Lines ending in a newline and the last line are
 * drawn as they are. lineY and viewWidth are fields set in onDraw and read by drawJustifiedLine,
 * so that method only works when called from inside the line loop.
 */
package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 实现两端对齐的效果
 */
public class JustifyTextView extends TextView {
    /**
     * Baseline of the line being drawn; reset to the text size at the start of every draw and
     * advanced by one line step per line.
     */
    private int lineY;
    private int viewWidth;
    public static final String INDENT = "  ";


    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();

        lineY = 0;
        lineY += getTextSize();

        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
            // Line step: for example, a 40 px font height with spacing multiplier 1.2 and spacing
            // add 0 gives 48 px.
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
                    .getSpacingAdd());


            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                String line = text.substring(lineStart, lineEnd);


                // 最后一行和以换行结尾的行不做两端对齐
                if (i < layout.getLineCount() - 1) {
                    if (isJustifiable(line)) {
                        drawJustifiedLine(canvas, lineStart, line, width);
                    } else {
                        canvas.drawText(line, 0, lineY, paint);
                    }
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }
                lineY += textHeight;
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
        float x = 0f;
        if (startsWithIndent(lineStart, line)) {
            canvas.drawText(INDENT, x, lineY, getPaint());
            x += StaticLayout.getDesiredWidth(INDENT, getPaint());

            line = line.substring(INDENT.length());
        }

        // 把剩余宽度平均分配到字符之间
        float d = (viewWidth - width) / (line.length() - 1);
        int i = 0;
        // Two leading ideographic spaces (U+3000) are drawn together without the added gap, so a
        // paragraph indent keeps its natural width.
        if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　' ) {

            String s0 = line.substring(0, 2);
            float w = StaticLayout.getDesiredWidth(s0, getPaint());
            canvas.drawText(s0, x, lineY, getPaint());
            x += w;

            i = 2;
        }
        for (; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineY, getPaint());
            x += cw + d;
        }
    }

    private boolean startsWithIndent(int lineStart, String line) {
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }
    }

    private boolean isJustifiable(String line) {
        // Null, empty or newline-terminated lines are left unstretched.
        return !(line == null || line.length() == 0 || line.charAt(line.length() - 1) == '\n');
    }
}
