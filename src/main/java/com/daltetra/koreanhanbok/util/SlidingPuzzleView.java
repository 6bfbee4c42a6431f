package com.daltetra.koreanhanbok.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * A picture cut into a square grid of tiles with one place left empty. A tap on a tile next to the
 * empty place slides it there; the listener hears when every tile is back in place.
 */
public class SlidingPuzzleView extends View {

    public static final int SIZE = 3;

    /** tiles[place] is the tile shown at that place; the last tile is the empty one. */
    public int[] tiles = new int[SIZE * SIZE];
    public int empty;
    public Drawable drawable;
    public PuzzleStateListener listener;
    public Random random = new Random();

    public SlidingPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = i;
        }
        empty = tiles.length - 1;
        // Shuffled by legal moves only, so the puzzle can always be solved.
        do {
            for (int n = 0; n < 100; n++) {
                int place;
                do {
                    place = random.nextInt(tiles.length);
                } while (!nextToEmpty(place));
                move(place);
            }
        } while (isSolved());
        invalidate();
    }

    public void setPuzzleStateListener(PuzzleStateListener listener) {
        this.listener = listener;
    }

    public boolean isSolved() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != i) return false;
        }
        return true;
    }

    private boolean nextToEmpty(int place) {
        return Math.abs(place / SIZE - empty / SIZE) + Math.abs(place % SIZE - empty % SIZE) == 1;
    }

    private void move(int place) {
        tiles[empty] = tiles[place];
        tiles[place] = tiles.length - 1;
        empty = place;
    }

    private int cellSize() {
        return Math.min(getWidth(), getHeight()) / SIZE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int cell = cellSize();
        if (event.getAction() != MotionEvent.ACTION_UP || cell == 0) return true;
        int col = (int) event.getX() / cell;
        int row = (int) event.getY() / cell;
        if (col < SIZE && row < SIZE && nextToEmpty(row * SIZE + col)) {
            move(row * SIZE + col);
            invalidate();
            if (isSolved() && listener != null) listener.onPuzzleSolved();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = cellSize();
        if (drawable == null) return;
        drawable.setBounds(0, 0, cell * SIZE, cell * SIZE);
        for (int place = 0; place < tiles.length; place++) {
            if (place == empty) continue;
            int left = place % SIZE * cell;
            int top = place / SIZE * cell;
            canvas.save();
            canvas.clipRect(left, top, left + cell, top + cell);
            canvas.translate(left - tiles[place] % SIZE * cell, top - tiles[place] / SIZE * cell);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public interface PuzzleStateListener {
        void onPuzzleSolved();
    }
}
