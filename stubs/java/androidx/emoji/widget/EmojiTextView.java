// Stand-in for androidx.emoji's EmojiTextView (androidx.emoji.widget.EmojiTextView), which no
// package registry here serves. It is NOT the real library: an AppCompatTextView that relies on
// the platform's own emoji font instead of EmojiCompat. The app only finds it and sets its text.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
