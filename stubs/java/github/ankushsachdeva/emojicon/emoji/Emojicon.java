// Stand-in for github.ankushsachdeva.emojicon.emoji.Emojicon (emojicon library, not on any Maven
// registry): one emoji, as the unicode text it stands for.
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
