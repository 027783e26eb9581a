/*
 * Custom View that draws a thumb image at its left edge with the integer part of xpostion written
 * above it. Callers set the number through setXpostion, which invalidates the view; touch events
 * swap the thumb image between a pressed and a normal drawable and also invalidate, and onDraw
 * paints whatever mThumb and xpostion hold at that moment. Height is fixed by the thumb size and
 * margin, while width follows the parent's spec.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import java.math.BigDecimal;

public class Myseekbarthumb extends View {
    private OnSeekBarChangeListener mSeekBarChangeListener;

    /**
     * onDraw rounds this to two decimals then truncates, so 12.996 shows "13" but 12.5 shows "12".
     */
    double xpostion;
    public double getXpostion() {
        return xpostion;
    }

    public void setXpostion(double xpostion) {
        this.xpostion = xpostion;

        this.refresh();
    }
    private static final int CLICK_INVAILD=0,CLICK_ON_PRESS=1;

    private Drawable mThumb ;
    private int mThumbHeight;
    private int mThumbWidth;
    /**
     * Vertical gap above the thumb; the number's baseline at y=50 is drawn inside it.
     */
    private int mThumbMarginTop=70;

    private int mSeekBarWidth;
    public Myseekbarthumb(Context context) {
        super(context);
        init();
    }
    public Myseekbarthumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Myseekbarthumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }
    /**
     * 初始化滑块
     */
    public void init() {
        mThumb = getResources().getDrawable(R.mipmap.icon_seekbar_thumb);
        mThumbWidth = mThumb.getIntrinsicWidth();
        mThumbHeight = mThumb.getIntrinsicHeight();
        // Overrides the intrinsic size, so every thumb image, including the pressed one, is drawn
        // 100×100 px.
        mThumbWidth =100;
        mThumbHeight =100;

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension below replaces whatever size super chose.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算view的宽度
        int width = measureWidth(widthMeasureSpec);

        // measureWidth ignores the spec mode, so wrap_content also takes the full available width.
        mSeekBarWidth = width;
        // Height is 100 + 70 + 2 = 172 px, independent of the height spec.
        setMeasuredDimension(width, mThumbHeight + mThumbMarginTop+2);
    }
    /**
     * 测量view的宽度
     * @param measureSpec widthMeasureSpec
     * @return view的宽度
     */
    private int measureWidth(int measureSpec) {
        //specSize就是格式化到 MeasureSpec的大小
        return MeasureSpec.getSize(measureSpec);
    }
    /**
     * 测量view的高度
     * @param measureSpec heightMeasureSpec
     * @return view的高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        //默认高度，当view的wrap_content的时候使用
        result = 100;
        if (mode == MeasureSpec.AT_MOST) {
            result = 100;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        return result;
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint text_Paint=new Paint();
        text_Paint.setTextAlign(Paint.Align.CENTER);
        text_Paint.setColor(Color.parseColor("#4e8795"));
        text_Paint.setAntiAlias(true);
        text_Paint.setAlpha(255);
        text_Paint.setTextSize(40);

        //绘制滑块
        mThumb.setBounds(0,mThumbMarginTop,mThumbWidth,mThumbHeight+mThumbMarginTop);
        mThumb.draw(canvas);
        double doublenum=formatDouble(xpostion);
        // Centre-aligned at x = 50, the thumb's horizontal centre, so the number sits over the
        // thumb.
        canvas.drawText(""+(int)doublenum,mThumbWidth/2,50,text_Paint);
    }
    public static double formatDouble(double mDouble) {
        // new BigDecimal(double) uses the exact binary value, so a half that binary cannot hold
        // exactly may round down, e.g. 1.005 becomes 1.0.
        BigDecimal bd1 = new BigDecimal(mDouble).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN shows the pressed image and ACTION_UP restores the normal one; other actions
        // only redraw.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mThumb = getResources().getDrawable(R.drawable.thumb_blue);
                refresh();
                break;
            case MotionEvent.ACTION_MOVE:
                refresh();
                break;

            case MotionEvent.ACTION_UP:
                mThumb = getResources().getDrawable(R.mipmap.icon_seekbar_thumb);
                refresh();
                break;
        }

        // Consuming every event keeps the later MOVE and UP events of a gesture coming to this
        // view.
        return true;
    }
    private void refresh(){
        invalidate();
    }
    public void setProgress(double progress) {
    }
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        this.mSeekBarChangeListener = mListener;
    }
    public interface OnSeekBarChangeListener {
        /**
         * 进度改变时回调
         * @param seekBar seekBar
         * @param progress 刻度
         */
        public void onProgressChanged(Myseekbarthumb seekBar, double progress);
        /**
         * 开始滑动时回调
         */
        public void onProgressBefore();
        /**
         * 开始停止时回调
         */
        public void onProgressAfter();
    }
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused};
    private static final int[] STATE_NORMAL = new int[]{};

    public void setOnSeekBarChangeListener() {
    }
}
