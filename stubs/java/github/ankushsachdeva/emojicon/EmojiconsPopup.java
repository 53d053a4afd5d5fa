// Stand-in for github.ankushsachdeva.emojicon.EmojiconsPopup (emojicon library fork, not on any Maven
// registry): an emoji keyboard shown over the soft keyboard. It watches the root view to learn when
// the soft keyboard opens or closes and how tall it is, and holds a grid of the emoticon block's
// emoji plus space, backspace and close keys (space and close, the isKeyboardOpen name and the
// IME-back listener come from the fork the app was built with).
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconsPopup extends PopupWindow {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public interface OnEmojiconSpaceClickedListener {
        void onEmojiconSpaceClicked(View v);
    }

    public interface OnEmojiconCloseClickedListener {
        void onEmojiconCloseClicked(View v);
    }

    private final View rootView;
    private final Context context;
    private final EmojiconGridView grid;
    private boolean keyboardOpen;
    private boolean pendingOpen;

    private OnEmojiconBackspaceClickedListener onBackspace;
    private OnSoftKeyboardOpenCloseListener onKeyboard;
    private OnEmojiconSpaceClickedListener onSpace;
    private OnEmojiconCloseClickedListener onClose;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        // One page of emoji only, without the library's category tabs and recents page.
        grid = new EmojiconGridView(context, emoticons());
        setContentView(createView());
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(dp(250));
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.HORIZONTAL);
        keys.addView(key("\u2715", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClose != null) {
                    onClose.onEmojiconCloseClicked(v);
                } else {
                    dismiss();
                }
            }
        }), new LinearLayout.LayoutParams(0, dp(44), 1f));
        keys.addView(key("\u2423", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpace != null) {
                    onSpace.onEmojiconSpaceClicked(v);
                }
            }
        }), new LinearLayout.LayoutParams(0, dp(44), 3f));
        keys.addView(key("\u232B", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackspace != null) {
                    onBackspace.onEmojiconBackspaceClicked(v);
                }
            }
        }), new LinearLayout.LayoutParams(0, dp(44), 1f));
        layout.addView(keys, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private TextView key(String label, View.OnClickListener listener) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setOnClickListener(listener);
        return key;
    }

    /** The emoticons block, U+1F600 to U+1F64F. */
    private static Emojicon[] emoticons() {
        Emojicon[] emojicons = new Emojicon[0x50];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
        return emojicons;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Watches the root view's layout: the part of the window the soft keyboard covers gives its
     * height, which becomes the popup's height, and a pending popup is shown once it opens.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int windowHeight = rootView.getRootView().getHeight();
                int hidden = windowHeight - visible.bottom;
                // More than 15% of the window hidden at the bottom is a keyboard, not a navigation bar.
                if (hidden > windowHeight * 0.15) {
                    setHeight(hidden);
                    if (!keyboardOpen) {
                        keyboardOpen = true;
                        if (onKeyboard != null) {
                            onKeyboard.onKeyboardOpen(hidden);
                        }
                    }
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else if (keyboardOpen) {
                    keyboardOpen = false;
                    if (onKeyboard != null) {
                        onKeyboard.onKeyboardClose();
                    }
                }
            }
        });
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        grid.setOnEmojiconClickedListener(listener);
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onBackspace = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onKeyboard = listener;
    }

    public void setOnEmojiconSpaceClickedListener(OnEmojiconSpaceClickedListener listener) {
        onSpace = listener;
    }

    public void setOnEmojiconCloseClickedListener(OnEmojiconCloseClickedListener listener) {
        onClose = listener;
    }

    public Boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    /** The fork's spelling of isKeyBoardOpen(). */
    public Boolean isKeyboardOpen() {
        return isKeyBoardOpen();
    }

    /** Shows the popup over the bottom of the root view's window (where the keyboard is). */
    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Shows the popup now if the keyboard is open, else as soon as it opens. */
    public void showAtBottomPending() {
        if (isKeyBoardOpen()) {
            showAtBottom();
        } else {
            pendingOpen = true;
        }
    }

    @Override
    public void dismiss() {
        pendingOpen = false;
        super.dismiss();
    }
}
