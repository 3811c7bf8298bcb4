package com.pelberio.lemonlife.widget.rich;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Rich text editor. Each format is a span over the selection (bold, italic, underline, strike
 * through) or over the paragraphs it touches (bullet, quote); toHtml writes them out as HTML.
 */
public class RichEditText extends EditText {

    // 格式代码，与 contains(int) 的参数一致
    private static final int FORMAT_BOLD = 1;
    private static final int FORMAT_ITALIC = 2;
    private static final int FORMAT_UNDERLINE = 3;
    private static final int FORMAT_STRIKETHROUGH = 4;
    private static final int FORMAT_BULLET = 5;
    private static final int FORMAT_QUOTE = 6;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bold(boolean valid) {
        format(FORMAT_BOLD, valid);
    }

    public void italic(boolean valid) {
        format(FORMAT_ITALIC, valid);
    }

    public void underline(boolean valid) {
        format(FORMAT_UNDERLINE, valid);
    }

    public void strikethrough(boolean valid) {
        format(FORMAT_STRIKETHROUGH, valid);
    }

    public void bullet(boolean valid) {
        format(FORMAT_BULLET, valid);
    }

    public void quote(boolean valid) {
        format(FORMAT_QUOTE, valid);
    }

    /**
     * Whether a span of the format covers the selection; an empty selection counts the spans that
     * touch the cursor.
     */
    public boolean contains(int format) {
        int[] range = range(format);
        for (Object span : getText().getSpans(range[0], range[1], spanClass(format))) {
            if (isFormat(span, format)
                    && getText().getSpanStart(span) <= range[0] && getText().getSpanEnd(span) >= range[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the image and inserts it at the cursor, scaled down to maxWidth. Its source in the HTML
     * is the uri.
     */
    public void image(final Uri uri, final int maxWidth) {
        Glide.with(getContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                int width = Math.min(maxWidth, bitmap.getWidth());
                drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                SpannableString image = new SpannableString("\uFFFC");
                image.setSpan(new ImageSpan(drawable, uri.toString()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getText().insert(Math.max(getSelectionStart(), 0), image);
            }
        });
    }

    public String toHtml() {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    /**
     * Sets or clears the format over its range. Clearing keeps the parts of a span outside the
     * range. With an empty selection a set character format covers the text typed next.
     */
    private void format(int format, boolean valid) {
        Editable text = getText();
        int[] range = range(format);
        int start = range[0];
        int end = range[1];
        // Html.toHtml writes a bullet only for a span flagged as a paragraph.
        boolean paragraph = format == FORMAT_BULLET || format == FORMAT_QUOTE;
        int flags = paragraph ? Spanned.SPAN_PARAGRAPH : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (valid) {
            text.setSpan(newSpan(format), start, end, paragraph ? flags : Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return;
        }
        for (Object span : text.getSpans(start, end, spanClass(format))) {
            if (!isFormat(span, format)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(format), spanStart, start, flags);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(format), end, spanEnd, flags);
            }
        }
    }

    /**
     * The selection for character formats; for bullet and quote it is widened to whole paragraphs.
     */
    private int[] range(int format) {
        int start = Math.max(Math.min(getSelectionStart(), getSelectionEnd()), 0);
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (format == FORMAT_BULLET || format == FORMAT_QUOTE) {
            String text = getText().toString();
            start = text.lastIndexOf('\n', start - 1) + 1;
            // A paragraph ends after its line break, or at the end of the text.
            end = text.indexOf('\n', end) + 1;
            if (end == 0) {
                end = text.length();
            }
        }
        return new int[]{start, end};
    }

    private Object newSpan(int format) {
        switch (format) {
            case FORMAT_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case FORMAT_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case FORMAT_UNDERLINE:
                return new UnderlineSpan();
            case FORMAT_STRIKETHROUGH:
                return new StrikethroughSpan();
            case FORMAT_BULLET:
                return new BulletSpan();
            default:
                return new QuoteSpan();
        }
    }

    private Class<?> spanClass(int format) {
        return newSpan(format).getClass();
    }

    private boolean isFormat(Object span, int format) {
        if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            return format == FORMAT_BOLD ? style == Typeface.BOLD : style == Typeface.ITALIC;
        }
        return true;
    }
}
