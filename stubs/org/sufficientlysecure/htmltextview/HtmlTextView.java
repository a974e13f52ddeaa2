package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the html-textview library (not served here): a TextView that shows HTML through
 * Android's own {@link Html}; taps on its links go to the OnClickATagListener when one is set.
 */
public class HtmlTextView extends AppCompatTextView {
    /** A tap on a link; true when the listener handled it (as in html-textview 4). */
    public interface OnClickATagListener {
        boolean onClick(View widget, String spannedText, @Nullable String href);
    }

    @Nullable
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickATagListener(@Nullable OnClickATagListener listener) {
        onClickATagListener = listener;
    }

    public void setHtml(String html) {
        // Uses Android's Html alone, without the library's own tag handler, so lists, tables and
        // code blocks get only the platform's legacy rendering.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            String spannedText = text.subSequence(start, end).toString();
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onClickATagListener == null || !onClickATagListener.onClick(widget, spannedText, link.getURL())) {
                        link.onClick(widget);
                    }
                }
            }, start, end, flags);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
