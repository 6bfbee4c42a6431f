/*
 * Handles the solved dialog's button by refilling the owning GameFragment's pieces and showing the
 * new image at START_INDEX.
 */
package app.ui;

import android.content.DialogInterface;

public class PuzzleResetListener implements DialogInterface.OnClickListener {
    public final GameFragment.GameHost host;

    public PuzzleResetListener(GameFragment.GameHost h) {
        this.host = h;
    }

    @Override
    public void onClick(DialogInterface d, int _i) {
        final GameFragment that = host.fragment;
        final int START_INDEX = GameFragment.START_INDEX;

        // loadShuffledPieces appends, so the old set is cleared first.
        that.pieces.clear();
        that.loadShuffledPieces();
        // This runs only after the reload, so it reads the fresh list rather than the cleared one.
        that.puzzleView.setImageDrawable(that.pieces.get(START_INDEX));
    }
}
