/*
 * Runs a sliding-puzzle screen whose picture is drawn from the images under the category asset
 * folders. onCreateView creates the pieces list before loadShuffledPieces fills it, gives the
 * image at START_INDEX to the puzzle view and registers a GameHost as its state listener. When the
 * puzzle reports it is solved, GameHost shows a dialog. Its button goes through
 * PuzzleResetListener, which clears and reloads pieces and sets a new picture. Meanwhile the title
 * blinks by fading in and out.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.daltetra.koreanhanbok.R;
import com.daltetra.koreanhanbok.util.SlidingPuzzleView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameFragment extends Fragment {

    public static final int START_INDEX = 0;

    public List<Drawable> pieces;
    public TextView title;
    public SlidingPuzzleView puzzleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        pieces = new ArrayList<>();
        puzzleView = view.findViewById(R.id.SlidingView);
        title = view.findViewById(R.id.title);

        loadShuffledPieces();

        // Set the drawable.
        puzzleView.setImageDrawable(this.pieces.get(START_INDEX));
        puzzleView.setPuzzleStateListener(new GameHost());

        // Alpha runs from 0 to 1 over 600 ms and then reverses, forever, so one full fade in and
        // out takes about 1.2 s.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(600); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        title.startAnimation(anim);

        return view;
    }

    public final void loadShuffledPieces() {

        try {
            AssetManager amg = getContext().getAssets();
            String[] from = amg.list("category");
            Drawable d;

            for(int i=0; i < from.length; i++) {

                String[] parts = amg.list("category/" + from[i]);
                for(int j=0; j < parts.length; j++){
                    InputStream in = getContext().getAssets().open("category/" + from[i]+ "/" + parts[j]);
                    d = Drawable.createFromStream(in, null);
                    in.close();
                    // The list is shuffled before each append, not after. With images a, b and c
                    // the result is a and b in random order followed by c, so index 0 holds a or
                    // b.
                    Collections.shuffle(pieces);
                    pieces.add(d);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** Puzzle state listener that keeps a reference to the fragment it belongs to. */
    public class GameHost implements SlidingPuzzleView.PuzzleStateListener {
        /**
         * Exposes the enclosing fragment so PuzzleResetListener can reach its pieces and puzzle
         * view.
         */
        public final GameFragment fragment = GameFragment.this;

        @Override
        public void onPuzzleSolved() {
            new AlertDialog.Builder(getContext())
                    .setTitle("Puzzle solved!")
                    .setMessage("Every piece is back in place.")
                    .setPositiveButton("New picture", new PuzzleResetListener(this))
                    .show();
        }
    }
}
