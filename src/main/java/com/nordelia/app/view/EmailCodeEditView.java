/*
 * Draws a row of fixed-size boxes for a numeric code and paints each typed digit centred in its
 * box; the base text drawing never runs because onDraw does not call super. The constructor reads
 * box count, size, gap, drawables and text size from styled attributes. onMeasure widens the view
 * to fit every box and stores the left offset that onDraw uses to centre the row. An error flag,
 * set through setError or setIsError, switches the boxes to the error drawable; a touch release
 * clears the flag, empties a complete code and notifies an optional listener.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSEditText;

/**
 * 验证码控件
 */
public class EmailCodeEditView extends GOSEditText {
    private int codeLength;//验证码长度（即输入的验证码有几个矩形框）
    private int dimensionCodeWidth;//验证码方块宽度
    private int dimensionCodeHeight;//验证码方块高度
    private int dimensionCodePadding;//验证码方块间的间距
    private Drawable drawableEdit;
    private Drawable drawableFocusEdit;
    private Drawable drawableErrorEdit;
    /**
     * Written by onMeasure and read by onDraw, so it stays zero until the first measure pass.
     */
    private int dimensionMarginLeft;
    /**
     * When true and an error drawable exists, onDraw paints every box with it and skips the base
     * and focus drawables.
     */
    private boolean isError;

    private TextPaint textPaint;

    public EmailCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint();
        //获取属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.EmailCodeEditAttrs);
        // getDimension returns pixels, so the defaults pass through dp2px: 20dp at density 2 gives
        // 40px.
        dimensionCodeWidth = (int) mTypedArray.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextWidth, dp2px(20));
        dimensionCodeHeight = (int) mTypedArray.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextHeight, dp2px(20));
        codeLength = mTypedArray.getInteger(R.styleable.EmailCodeEditAttrs_codeEditTextLength, 6);
        dimensionCodePadding = (int) mTypedArray.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextPadding, dp2px(10));
        drawableEdit = mTypedArray.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextDrawable);
        drawableFocusEdit = mTypedArray.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextFocusDrawable);
        drawableErrorEdit = mTypedArray.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextErrorDrawable);
        float size = mTypedArray.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextSize, dp2px(16));
        mTypedArray.recycle();

        //文字画笔
        textPaint.setTextSize(size);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The colour is read once here, so text colour changes made later do not reach this paint.
        textPaint.setColor(getCurrentTextColor());

        //去掉默认背景
        setBackground(null);
        //禁止长按时复制、全选、编辑
        setLongClickable(false);
        //设置光标不可见
        setCursorVisible(false);
        //设置键盘类型
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public int dp2px(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.5 is 15.0,
        // which becomes 15.5 and then 15.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 绘制验证码方块和已输入的文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Without a base drawable nothing is painted at all, digits included.
        if (null == drawableEdit) {
            return;
        }
        int length = getEditableText().length();
        Rect bounds = new Rect();
        bounds.top = 0;
        bounds.bottom = dimensionCodeHeight;
        for (int i = 0; i < codeLength; i++) {
            // Box i starts at the margin plus i steps of width and gap; with 40px boxes, a 20px
            // gap and margin 0, box 2 spans 120 to 160.
            bounds.left = dimensionMarginLeft + (dimensionCodeWidth + dimensionCodePadding) * i;
            bounds.right = bounds.left + dimensionCodeWidth;

            if (isError && null != drawableErrorEdit) {
                drawableErrorEdit.setBounds(bounds);
                drawableErrorEdit.draw(canvas);
            } else {
                drawableEdit.setBounds(bounds);
                drawableEdit.draw(canvas);
                // The focus overlay marks only the box whose index equals the text length, which
                // is the next one to fill; with 2 digits typed it sits on box 2, and once every
                // box is filled no box gets it.
                if (length == i && null != drawableFocusEdit) {
                    drawableFocusEdit.setBounds(bounds);
                    drawableFocusEdit.draw(canvas);
                }
            }
        }

        for (int i = 0; i < length; i++) {
            int x = dimensionMarginLeft + (dimensionCodeWidth + dimensionCodePadding) * i;
            String text = String.valueOf(getEditableText().toString().charAt(i));

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseLine;
            float textHeight = fm.descent - fm.ascent;
            float textViewLen = (dimensionCodeHeight < textHeight) ? dimensionCodeHeight : textHeight;
            // The text height is capped at the box height and centred in the box, and fm.bottom is
            // subtracted so the glyphs sit above the box's bottom edge rather than on it.
            baseLine = dimensionCodeHeight - (dimensionCodeHeight - textViewLen) / 2 - fm.bottom;
            // The paint is centre-aligned, so x plus half a box width puts the digit in the middle
            // of box i.
            canvas.drawText(text, x + dimensionCodeWidth / 2, baseLine, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //调用父类的onMeasure()方法
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取EditText的宽、高
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);//控件宽度
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);//控件高度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//控件宽度的布局模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//控件高度的布局模式

        //控件高度至少为验证码方块高度，宽度至少为所有验证码方块及间距的总宽度
        int wrapHeight = heightSize < dimensionCodeHeight ? dimensionCodeHeight : heightSize;
        // Total row width: 6 boxes of 40px with 5 gaps of 20px gives 240 + 100 = 340.
        int codeWidth = dimensionCodeWidth * codeLength + dimensionCodePadding * (codeLength - 1);
        // The measured width never drops below the row width, even when the parent offers less.
        int wrapWidth = widthSize < codeWidth ? codeWidth : widthSize;

        widthSize = MeasureSpec.makeMeasureSpec(wrapWidth, widthMode);
        heightSize = MeasureSpec.makeMeasureSpec(wrapHeight, heightMode);

        //验证码方块水平居中
        dimensionMarginLeft = (wrapWidth - codeWidth) / 2;

        //保存控件测量好的宽高
        setMeasuredDimension(wrapWidth, wrapHeight);
    }

    /**
     * Only ACTION_UP is handled here, and super still runs afterwards, so focus and keyboard
     * behaviour stay as in the base edit text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isError) {
                    isError = false;
                    // A full code shown in the error state is wiped so it can be typed again; a
                    // partial one is kept.
                    if (0 != codeLength && codeLength == getEditableText().length()) {
                        setText("");//清空
                    }
                }
                // The listener is called on every release, whether or not an error was showing.
                if (null != onClearWarnInfoListener) {
                    onClearWarnInfoListener.clearWarnInfo();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setError(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /**
     * Applies only when the code is complete, e.g. length 6 of 6; otherwise the call is ignored
     * and nothing is redrawn.
     */
    public void setIsError(boolean isError) {
        if (getEditableText().length() == codeLength) {
            this.isError = isError;
            invalidate();
        }
    }

    public void setOnClearWarnInfoListener(EmailCodeEditView.OnClearWarnInfoListener onClearWarnInfoListener) {
        this.onClearWarnInfoListener = onClearWarnInfoListener;
    }

    public interface OnClearWarnInfoListener {
        void clearWarnInfo();
    }

    /**
     * Null until setOnClearWarnInfoListener is called, which is why onTouchEvent checks it first.
     */
    private EmailCodeEditView.OnClearWarnInfoListener onClearWarnInfoListener;
}
