/*
 * Opens the game tab of MainActivity and lays the SlidingPuzzleView out at 300 by 300 pixels,
 * which makes each of the 3 by 3 cells 100 pixels. Taps are sent as down-up pairs. The tests
 * overwrite tiles and empty to reach known positions, then check which moves happen, the solved
 * dialog, and the new puzzle shown afterwards.
 */
package com.daltetra.koreanhanbok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;

import app.ui.GameFragment;

import com.daltetra.koreanhanbok.util.SlidingPuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    private final SlidingPuzzleView puzzle;
    private final GameFragment game;

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * puzzle.
     */
    public GameFragmentTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = MainActivityTest.open(main, R.id.nav_game);
        puzzle = game.puzzleView;
        // layout alone sets the width and height that cellSize reads. Without it, cellSize would
        // be 0 and every tap would be ignored.
        puzzle.layout(0, 0, 300, 300);
    }

    /** Taps the middle of a place, places counted row by row in the 3 by 3 grid of 100 pixel cells. */
    private void tap(int place) {
        float x = place % 3 * 100 + 50;
        float y = place / 3 * 100 + 50;
        long now = SystemClock.uptimeMillis();
        puzzle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The view acts only on ACTION_UP. For example, tap(5) sends x 250 and y 150, which maps
        // to column 2, row 1, place 5.
        puzzle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsAShuffledPictureAndSlidesOnlyTilesNextToTheGap() {
        // The puzzle starts on the piece at START_INDEX, already shuffled, with the title
        // animation repeating forever.
        assertSame(game.pieces.get(GameFragment.START_INDEX), puzzle.drawable);
        assertFalse(puzzle.isSolved());
        assertEquals(Animation.INFINITE, game.title.getAnimation().getRepeatCount());

        // Tile 8 is the empty one, placed in the centre at place 4.
        puzzle.tiles = new int[]{0, 1, 2, 3, 8, 5, 6, 7, 4};
        puzzle.empty = 4;
        // Place 0 is diagonal to place 4, with a distance of 1 + 1 = 2, so nothing moves.
        tap(0);
        assertArrayEquals(new int[]{0, 1, 2, 3, 8, 5, 6, 7, 4}, puzzle.tiles);
        // Place 1 is directly above place 4, with a distance of 1, so tile 1 moves down to place 4
        // and the gap moves up to place 1.
        tap(1);
        assertArrayEquals(new int[]{0, 8, 2, 3, 1, 5, 6, 7, 4}, puzzle.tiles);
        assertEquals(1, puzzle.empty);
    }

    @Test
    public void solvingTellsTheUserAndTheButtonShowsANewPuzzle() {
        puzzle.tiles = new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7};
        puzzle.empty = 7;
        // Place 8 is next to the gap at place 7, so tile 8 moves there, and tiles[7]=7 and
        // tiles[8]=8 complete the order.
        tap(8);
        assertTrue(puzzle.isSolved());

        AlertDialog solved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(solved.isShowing());
        // The piece count is saved so the test can show that the new puzzle reuses the loaded
        // pieces instead of loading more.
        int loaded = game.pieces.size();
        solved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loaded, game.pieces.size());
        assertSame(game.pieces.get(GameFragment.START_INDEX), puzzle.drawable);
        assertFalse(puzzle.isSolved());
    }
}
