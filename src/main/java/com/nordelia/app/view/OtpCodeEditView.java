/*
 * Draws a numeric code entry as a row of codeLength boxes, with each typed digit centred in its
 * box and a blinking cursor drawn by the view, in place of the EditText's own background, text and
 * cursor. Sizes and drawables come from the EmailCodeEditAttrs attributes; onMeasure then computes
 * the gap and the left margin that onDraw and drawCursor both use. Focus and text changes restart
 * a Handler runnable that toggles the cursor every 500 ms. An error flag swaps in the error box
 * drawable and stops the blinking, and a tap after an error clears a full code and notifies the
 * clear-warning listener.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordelia.app.R;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.custom.GOSEditText;

public class OtpCodeEditView extends GOSEditText {

    private Drawable drawableEdit;  //未选中背景
    private Drawable drawableErrorEdit;  //错误背景
    private Drawable drawableFocusEdit;  //选中背景

    private int dimensionCodeWidth;  //单个验证码框的宽
    private int dimensionCodeHeight;  //单个验证码框的高
    private int dimensionCodePadding;  //验证码框之间的间隔宽带
    /**
     * Notified on every finger lift, whether or not an error was showing.
     */
    private EmailCodeEditView.OnClearWarnInfoListener onClearWarnInfoListener;

    private int codeLength;  //验证码长度

    /**
     * While this is true, only error boxes are drawn, the cursor is hidden and the blink runnable
     * stops rescheduling itself.
     */
    private boolean isError;  // 验证码是否输入错误，用于改变验证码背景等

    /**
     * Set only in onMeasure, so boxes start at x 0 until the first measure pass.
     */
    private int dimensionMarginLeft;  // 所有验证码框左侧之前的宽度，用于把所有验证码框居中显示

    private TextPaint textPaint = new TextPaint();


    private static final long CURSOR_BLINK_INTERVAL = 500; // 光标闪烁间隔，单位毫秒
    private boolean isCursorVisible = true; // 光标是否可见
    private Paint cursorPaint; // 光标画笔
    /**
     * This width is in dp; it is converted to pixels wherever it is applied to the paint.
     */
    private int cursorWidth = 2; // 光标宽度
    private boolean isViewFocused = false;
    private Handler cursorHandler = new Handler();
    private Runnable cursorBlinkRunnable;


    public OtpCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are 20dp boxes, a 10dp gap, 6 digits and 16dp text; any of the three
        // drawables may be null.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EmailCodeEditAttrs);
        dimensionCodeWidth = (int)attributes.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextWidth, dp2px(20));
        dimensionCodeHeight = (int)attributes.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextHeight, dp2px(20));  // 不设置的话，默认20dp
        codeLength = attributes.getInteger(R.styleable.EmailCodeEditAttrs_codeEditTextLength, 6);  // 不设置，默认6位验证码
        dimensionCodePadding = (int)attributes.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextPadding, dp2px(10));
        drawableEdit = attributes.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextDrawable);
        drawableFocusEdit =  attributes.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextFocusDrawable);
        drawableErrorEdit = attributes.getDrawable(R.styleable.EmailCodeEditAttrs_codeEditTextErrorDrawable);

        float textSize = attributes.getDimension(R.styleable.EmailCodeEditAttrs_codeEditTextSize, dp2px(16));
        attributes.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // 设置居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text colour is taken once here, so a later setTextColor does not change the drawn
        // digits.
        textPaint.setColor(this.getCurrentTextColor());

        this.setBackground(null);  // 去掉EditText自带的下划线

        //禁掉系统默认的长按菜单
        this.setLongClickable(false);
        // The native cursor is hidden because onDraw draws its own cursor at the next empty box.
        this.setCursorVisible(false);

        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        cursorPaint = new Paint();
        cursorPaint.setColor(getCurrentColor(context)); // 设置光标颜色
        // For example, the default 2dp at density 3 gives a 6px stroke.
        cursorPaint.setStrokeWidth(dp2px(cursorWidth)); // 设置光标宽度
        cursorPaint.setAntiAlias(true);
        initCursorBlinkRunnable();
    }


    /**
     * Clamping the index keeps the cursor inside the last box.
     */
    private void drawCursor(Canvas canvas, int index) {
        if (index >= codeLength) {
            index = codeLength - 1;
        }
        // The cursor goes to the centre of box index; with margin 10, width 60, gap 12 and index 2
        // that is 10 + 2 * 72 + 30 = 184.
        int cursorX = dimensionMarginLeft+ index * (dimensionCodeWidth + dimensionCodePadding) + dimensionCodeWidth / 2;
        // The 20dp line is centred in the box height; a box shorter than 20dp gives a negative
        // startY, so the line runs past the box.
        int startY = (dimensionCodeHeight-dp2px(20))/2;
        int endY = startY + dp2px(20);
        canvas.drawLine(cursorX, startY, cursorX, endY, cursorPaint); // 根据需要调整起始和结束位置
    }

    private int getCurrentColor(Context context){

        // Theme 1 uses a white cursor; every other theme uses the other colour.
        if (ThemeManager.getCurrentTheme() == 1) {
            return context.getResources().getColor(R.color.white);
        } else {
            return context.getResources().getColor(R.color.color_1E77FF);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text is never drawn; without a base
        // box drawable the view stays blank.
        if (drawableEdit ==null) return;
        int codeNum = getEditableText().length();
        Rect rect = new Rect();
        rect.top = 0;
        rect.bottom = dimensionCodeHeight;
        //画方框
        for (int i = 0; i < codeLength; i++) {
            rect.left = dimensionMarginLeft + i * (dimensionCodeWidth + dimensionCodePadding);
            rect.right = rect.left + dimensionCodeWidth;
            if(isError && drawableErrorEdit!=null){
                drawableErrorEdit.setBounds(rect);
                drawableErrorEdit.draw(canvas);
            }else {
                drawableEdit.setBounds(rect);
                drawableEdit.draw(canvas);
                //已输入的框及当前输入位置的框绘制选中背景
                if (codeNum >= i && drawableFocusEdit != null) {
                    drawableFocusEdit.setBounds(rect);
                    drawableFocusEdit.draw(canvas);
                }
            }
        }
        //画数字
        for (int i = 0; i < codeNum; i++) {
            int codeLeft = dimensionMarginLeft + i * (dimensionCodeWidth + dimensionCodePadding);  //数字开始绘画位置，左。
            String content = String.valueOf(getEditableText().toString().charAt(i));  //要画的数字
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;  // 字体的高度
            if(dimensionCodeHeight < fontHeight){  // 如果设置的高度小于了字体的高度，重新赋值
                fontHeight = dimensionCodeHeight;
            }
            // The baseline centres the font box vertically; with height 60, fontHeight 36 and
            // bottom 9, y = 60 - 12 - 9 = 39.
            canvas.drawText(content, codeLeft + dimensionCodeWidth/2, dimensionCodeHeight - (dimensionCodeHeight - fontHeight) / 2 - fontMetrics.bottom, textPaint);
        }

        // 绘制光标
        if (isViewFocused && isCursorVisible && !isError && codeNum < codeLength) {

            drawCursor(canvas, codeNum);
        }
    }

    private void initCursorBlinkRunnable() {
        cursorBlinkRunnable = new Runnable() {
            @Override
            public void run() {
                // The chain ends as soon as focus is lost or an error is set; setError(false) does
                // not restart it, but the next text change or focus gain does.
                if (!isViewFocused || !hasFocus() || isError) {
                    return;
                }
                isCursorVisible = !isCursorVisible;
                invalidate();
                cursorHandler.postDelayed(this, CURSOR_BLINK_INTERVAL);
            }
        };
    }


    private void startCursorBlinking() {
        if (cursorHandler != null && cursorBlinkRunnable != null) {
            isCursorVisible = true;
            // Removing the callbacks first keeps only one chain posted, so the blink rate does not
            // double on repeated starts.
            cursorHandler.removeCallbacks(cursorBlinkRunnable);
            cursorHandler.postDelayed(cursorBlinkRunnable, CURSOR_BLINK_INTERVAL);
        }
    }


    private void stopCursorBlinking() {
        if (cursorHandler != null && cursorBlinkRunnable != null) {
            cursorHandler.removeCallbacks(cursorBlinkRunnable);
        }
        // Stopping also hides the cursor, which is why restarts set isCursorVisible back to true.
        isCursorVisible = false;
        invalidate();
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        isViewFocused = focused;
        if (focused) {
            startCursorBlinking();
        } else {
            stopCursorBlinking();
        }
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 每当文本内容变化时，光标闪烁逻辑应重新开始
        if (isViewFocused) {
            isCursorVisible = true;
            // The stop and start calls leave the cursor visible right after each keystroke, with
            // the first toggle 500 ms later.
            stopCursorBlinking();
            startCursorBlinking();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if(isError){
                    isError = false;
                    //输入错误后再次点击框，假如文本长度和验证码长度相等，清除文本内容
                    if(codeLength!=0){
                        // A full code is cleared after an error tap, so the user can retype it
                        // from the first box; a partial code is kept.
                        if(codeLength == getEditableText().length()){
                            setText("");
                        }
                    }
                }
                if(onClearWarnInfoListener!=null){
                    onClearWarnInfoListener.clearWarnInfo();
                }
                if (!isViewFocused) {
                    // Focus is requested only when the view is not already focused; super still
                    // handles the event afterwards.
                    requestFocus();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent(event);
    }


    // 暴露接口，允许外部设置光标颜色
    public void setCursorColor(int color) {
        if (cursorPaint != null) {
            cursorPaint.setColor(color);
            invalidate();
        }
    }

    // 暴露接口，允许外部设置光标宽度
    public void setCursorWidth(int width) {
        this.cursorWidth = width;
        if (cursorPaint != null) {
            cursorPaint.setStrokeWidth(dp2px(width));
            invalidate();
        }
    }

    public void setOnClearWarnInfoListener(EmailCodeEditView.OnClearWarnInfoListener listener){
        this.onClearWarnInfoListener = listener;
    }

    public void setError(boolean error){
        this.isError = error;
        invalidate();
    }

    public void setIsError(boolean error){
        //输入完成才显示红色框
        if(getEditableText().length() == codeLength){
            this.isError = error;
            invalidate();
        }

    }


    public interface OnClearWarnInfoListener{
        void clearWarnInfo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int defHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // 如果用户设置的高度小于验证码框的高度，获取验证码高度
        if(defHeight<dimensionCodeHeight){
            // The height never falls below the box height, whatever the parent allows.
            defHeight = dimensionCodeHeight;
        }
        // 计算验证码的宽度，并根据宽度来调整验证码框之间的间隔距离
        dimensionCodePadding = (defWidth - (dimensionCodeWidth*codeLength))/5;
        int codeWidth = (dimensionCodeWidth*codeLength) +dimensionCodePadding*(codeLength-1);
        if (defWidth<codeWidth){  // 如果用户设置的宽度小于验证码的宽度，获取验证码的宽度
            defWidth = codeWidth;
        }

        int widthMeasureSpecs = View.MeasureSpec.makeMeasureSpec(defWidth, widthMode);
        int heightMeasureSpecs = View.MeasureSpec.makeMeasureSpec(defHeight, heightMode);
        //计算第一个验证码框左侧与外边的距离
        dimensionMarginLeft = (defWidth - codeWidth)/2;

        // The computed size replaces whatever super.onMeasure set.
        setMeasuredDimension(defWidth, defHeight);

    }

    public int dp2px(float value) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel; 20dp at density 2.625 gives 52.5 + 0.5 = 53.
        return (int) (value * density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 确保在View被从窗口移除时停止所有的回调，避免内存泄漏
        if (cursorHandler != null) {
            // Passing null removes every pending message on this handler, so the blink runnable
            // stops once the view is detached.
            cursorHandler.removeCallbacksAndMessages(null);
        }
    }
}
