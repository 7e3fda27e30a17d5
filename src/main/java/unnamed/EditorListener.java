package unnamed;

/**
 * What the font and emoji dialogs call on the editor.
 */
public interface EditorListener extends FontAdapter.OnFontSelectedListener, EmojiAdapter.OnEmojiSelectedListener {
}
