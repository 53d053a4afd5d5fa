// Stand-in for github.ankushsachdeva.emojicon.EditTextImeBackListener, an interface of the emojicon fork
// the app was built with (not in the published library, not on any Maven registry): told when the
// user presses back while the soft keyboard of an EmojiconEditText is up.
package github.ankushsachdeva.emojicon;

public interface EditTextImeBackListener {
    void onImeBack(EmojiconEditText editText, String text);
}
