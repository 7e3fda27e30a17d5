package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid of the emoji; a tap hands the emoji to the editor, which closes the dialog.
 */
public class EmojiDialog extends DialogFragment {
    public String tag = "EmojiDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // The activity is passed rather than the dialog's context, so the adapter's cast reaches
        // the hosting activity's listener.
        grid.setAdapter(new EmojiAdapter(requireActivity(), EditorData.emojis));
        return grid;
    }
}
