/*
 * Shows a dialog whose content is a vertical RecyclerView built in code, filled by FontAdapter
 * from the editor's static font names.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * The fonts of assets/fonts; a tap sets the selected text sticker's typeface.
 */
public class TextStyleDialog extends DialogFragment {
    /**
     * A plain field: it becomes the fragment's tag only if a caller passes it when showing the
     * dialog.
     */
    public String tag = "TextStyleDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // FontAdapter gets the hosting activity, not the dialog's own context.
        list.setAdapter(new FontAdapter(requireActivity(), Activity_Editor_Army.fontNames));
        return list;
    }
}
