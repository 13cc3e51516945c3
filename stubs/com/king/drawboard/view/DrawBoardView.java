package com.king.drawboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Stand-in for com.king.drawboard (not served): an ImageView (the picture under the drawing) that
 * draws by touch in the mode set by setDrawMode: 1 free line, 3 straight line, 4 rectangle,
 * 5 oval, 7 the text of setDrawText, 9 eraser, 10 mosaic; with undo, redo and clear.
 */
public class DrawBoardView extends ImageView {
    private static final int PATH = 1, LINE = 3, RECT = 4, OVAL = 5, TEXT = 7, ERASER = 9, MOSAIC = 10;

    /** One finished or running stroke, shape or text. */
    private static class Op {
        final int mode;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        final Path path = new Path();
        String text;
        float x, y;

        Op(int mode) {
            this.mode = mode;
        }

        void draw(Canvas canvas) {
            if (text != null) canvas.drawText(text, x, y, paint);
            else canvas.drawPath(path, paint);
        }

        /** Free lines, eraser and mosaic go straight onto the drawing while the finger moves. */
        boolean growing() {
            return mode == PATH || mode == ERASER || mode == MOSAIC;
        }
    }

    private final ArrayList<Op> ops = new ArrayList<>();
    private final ArrayList<Op> undone = new ArrayList<>();
    private Bitmap layer;
    private Canvas layerCanvas;
    private Op current;
    private int drawMode = PATH, paintColor = Color.BLACK, bgColor = Color.WHITE;
    private float lineWidth = 5, eraserWidth = 30, mosaicWidth = 30, startX, startY;
    private String drawText;

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(int drawMode) { this.drawMode = drawMode; }

    public void setPaintColor(int color) { paintColor = color; }

    public void setDrawText(String text) { drawText = text; }

    public float getLineStrokeWidth() { return lineWidth; }

    public void setLineStrokeWidth(float width) { lineWidth = width; }

    public float getEraserStrokeWidth() { return eraserWidth; }

    public void setEraserStrokeWidth(float width) { eraserWidth = width; }

    public float getMosaicStrokeWidth() { return mosaicWidth; }

    public void setMosaicStrokeWidth(float width) { mosaicWidth = width; }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void undo() {
        if (!ops.isEmpty()) undone.add(ops.remove(ops.size() - 1));
        replay();
    }

    public void redo() {
        if (!undone.isEmpty()) ops.add(undone.remove(undone.size() - 1));
        replay();
    }

    public void clear() {
        ops.clear();
        undone.clear();
        replay();
    }

    /** The board as shown: background colour, picture and drawing; null before layout. */
    public Bitmap getResultBitmap() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        replay();
    }

    private void replay() {
        if (layer == null) return;
        layer.eraseColor(Color.TRANSPARENT);
        for (Op op : ops) {
            if (op.mode == MOSAIC) op.paint.setShader(mosaicShader());
            op.draw(layerCanvas);
        }
        invalidate();
    }

    /** The board as it is now in blocks of 20 px, each of its mean colour, for the mosaic pen. */
    private Shader mosaicShader() {
        Bitmap shown = getResultBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        int[] px = new int[w * h];
        shown.getPixels(px, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += 20) {
            for (int left = 0; left < w; left += 20) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int y = top; y < Math.min(h, top + 20); y++) {
                    for (int x = left; x < Math.min(w, left + 20); x++, n++) {
                        int c = px[y * w + x];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                int mean = Color.rgb(r / n, g / n, b / n);
                for (int y = top; y < Math.min(h, top + 20); y++) {
                    for (int x = left; x < Math.min(w, left + 20); x++) px[y * w + x] = mean;
                }
            }
        }
        shown.setPixels(px, 0, w, 0, 0, w, h);
        return new BitmapShader(shown, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    private Op newOp() {
        Op op = new Op(drawMode);
        Paint p = op.paint;
        p.setColor(paintColor);
        p.setStyle(drawMode == TEXT ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(drawMode == ERASER ? eraserWidth : drawMode == MOSAIC ? mosaicWidth : lineWidth);
        if (drawMode == ERASER) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (drawMode == MOSAIC) p.setShader(mosaicShader());
        if (drawMode == TEXT) {
            p.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
            op.text = drawText;
        }
        return op;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null || (drawMode == TEXT && (drawText == null || drawText.isEmpty()))) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newOp();
                startX = x;
                startY = y;
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                Path path = current.path;
                if (!current.growing()) path.reset();
                switch (current.mode) {
                    case LINE:
                        path.moveTo(startX, startY);
                        path.lineTo(x, y);
                        break;
                    case RECT:
                        path.addRect(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y), Path.Direction.CW);
                        break;
                    case OVAL:
                        path.addOval(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y), Path.Direction.CW);
                        break;
                    case TEXT:
                        break;
                    default:
                        path.lineTo(x, y);
                        current.draw(layerCanvas);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) return false;
                current.x = x;
                current.y = y;
                current.draw(layerCanvas);
                ops.add(current);
                undone.clear();
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        super.onDraw(canvas);
        if (layer != null) canvas.drawBitmap(layer, 0, 0, null);
        if (current != null && !current.growing() && current.text == null) current.draw(canvas);
    }
}
