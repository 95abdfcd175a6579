/*
 * Password-style transformation that shows each character as the mask character, except those
 * typed in the last five seconds and those inside activeSpan. getTransformation tags the text with
 * a weak reference to its view and wraps it in MaskedCharSequence, which masks on every read.
 * onTextChanged, as a TextWatcher, marks each newly inserted run with a RevealTimer span that
 * removes itself after five seconds. Those reveal spans on the text are the only state shared
 * between the watcher and the masked view.
 */
package app.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

public class MaskingTransformation implements TransformationMethod, TextWatcher {
    /**
     * Characters covered by this marker span are shown unmasked. When it is not attached, its
     * start and end both read -1, so every index falls through to the reveal check.
     */
    public static final Object activeSpan = new NoCopySpan.Concrete();
    /**
     * Static, so one value applies to every instance and every masked sequence; set to '*' in the
     * static block.
     */
    public static char maskChar;

    static {
        new NoCopySpan.Concrete();
        maskChar = '*';
    }

    /**
     * Removes every RevealTimer span. Their posted callbacks still fire later, and removing a span
     * that is no longer attached does nothing.
     */
    public static void clearReveals(Spannable Spannable) {
        RevealTimer[] Spans = Spannable.getSpans(0, Spannable.length(), RevealTimer.class);
        for (RevealTimer removeSpan : Spans) {
            Spannable.removeSpan(removeSpan);
        }
    }

    /**
     * Drops any old ViewRefSpans and reveals first, so the text holds exactly one view reference
     * and starts fully masked. Non-spannable text gets no reference, so typing into it never
     * reveals characters.
     */
    public CharSequence getTransformation(CharSequence Source, View View) {
        if (Source instanceof Spannable) {
            Spannable Spannable = (Spannable) Source;
            for (ViewRefSpan removeSpan : Spannable.getSpans(0, Spannable.length(), ViewRefSpan.class)) {
                Spannable.removeSpan(removeSpan);
            }
            clearReveals(Spannable);
            Spannable.setSpan(new ViewRefSpan(View), 0, 0, Spanned.SPAN_POINT_MARK);
        }
        // The wrapper keeps a reference to the live source rather than a copy, so later edits and
        // reveal spans show through.
        return new MaskedCharSequence(Source);
    }

    /**
     * Losing focus drops all reveals at once, so no recently typed character stays visible after
     * the field is left.
     */
    public void onFocusChanged(View view, CharSequence text, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused && (text instanceof Spannable)) {
            clearReveals((Spannable) text);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s instanceof Spannable) {
            Spannable Spannable = (Spannable) s;
            ViewRefSpan[] Spans = Spannable.getSpans(0, s.length(), ViewRefSpan.class);
            if (Spans.length != 0) {
                View view = null;
                // Stops at the first ViewRefSpan whose weak reference has not been cleared. If
                // every reference is cleared, nothing is revealed.
                for (int i4 = 0; view == null && i4 < Spans.length; i4++) {
                    view = Spans[i4].get();
                }
                if (view != null) {
                    // Earlier reveals are cleared first, so only the latest inserted run shows.
                    // Example: typing 'x' at index 3 gives start 3 and count 1, a reveal over [3,
                    // 4).
                    clearReveals(Spannable);
                    Log.d("data", "start" + start + " count" + count);
                    // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                    // pulled into the reveal.
                    Spannable.setSpan(new RevealTimer(Spannable, this), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * Masks on read and copies nothing, so its length always equals the source length.
     */
    public static class MaskedCharSequence implements CharSequence, GetChars {
        public CharSequence mSource;

        public MaskedCharSequence(CharSequence CharSequence) {
            this.mSource = CharSequence;
        }

        public int length() {
            return this.mSource.length();
        }

        /**
         * Returns the real character only for a Spanned source, and only when i lies inside
         * activeSpan or inside a reveal span whose owner is still attached to the text. Every
         * other case, including a non-Spanned source, gives maskChar.
         */
        public char charAt(int i) {
            if (this.mSource instanceof Spanned) {
                Spanned spanned = (Spanned) this.mSource;
                int spanStart = spanned.getSpanStart(MaskingTransformation.activeSpan);
                int spanEnd = spanned.getSpanEnd(MaskingTransformation.activeSpan);
                if (i < spanStart || i >= spanEnd) {
                    RevealTimer[] Spans = spanned.getSpans(0, spanned.length(), RevealTimer.class);
                    int i2 = 0;
                    // Skips reveals whose owner is not a span on the text and reveals that do not
                    // cover i. Reaching the end of the array means no reveal applies.
                    while (i2 < Spans.length && (spanned.getSpanStart(Spans[i2].owner) < 0 || i < spanned.getSpanStart(Spans[i2]) || i >= spanned.getSpanEnd(Spans[i2]))) {
                        i2++;
                    }
                    if (i2 == Spans.length) {
                        return MaskingTransformation.maskChar;
                    }
                }
                return this.mSource.charAt(i);
            }
            return MaskingTransformation.maskChar;
        }

        /**
         * Builds a plain String through getChars, so the result is already masked and carries no
         * spans.
         */
        public CharSequence subSequence(int start, int end) {
            char[] chars = new char[(end - start)];
            getChars(start, end, chars, 0);
            return new String(chars);
        }

        /**
         * Also goes through subSequence, so the string form is masked exactly as charAt would mask
         * it.
         */
        public String toString() {
            return subSequence(0, length()).toString();
        }

        /**
         * Copies the real characters first, then overwrites each masked position. Reveal bounds
         * are collected into arrays once instead of being queried for every character.
         */
        public void getChars(int start, int end, char[] dest, int destOffset) {
            TextUtils.getChars(this.mSource, start, end, dest, destOffset);
            int spanStart = -1;
            int spanEnd = -1;
            int count = 0;
            int[] starts = null;
            int[] ends = null;
            if (this.mSource instanceof Spanned) {
                Spanned spanned = (Spanned) this.mSource;
                spanStart = spanned.getSpanStart(MaskingTransformation.activeSpan);
                spanEnd = spanned.getSpanEnd(MaskingTransformation.activeSpan);
                RevealTimer[] Spans = spanned.getSpans(0, spanned.length(), RevealTimer.class);
                count = Spans.length;
                starts = new int[count];
                ends = new int[count];
                for (int i4 = 0; i4 < count; i4++) {
                    // A reveal whose owner is detached keeps start and end at 0, an empty range
                    // that never matches, so its characters stay masked.
                    if (spanned.getSpanStart(Spans[i4].owner) >= 0) {
                        starts[i4] = spanned.getSpanStart(Spans[i4]);
                        ends[i4] = spanned.getSpanEnd(Spans[i4]);
                    }
                }
            }
            // Example: source "abcd" with a reveal over [3, 4) and no activeSpan gives "***d".
            for (int i5 = start; i5 < end; i5++) {
                if (i5 < spanStart || i5 >= spanEnd) {
                    // characters inside a still running reveal span stay visible
                    boolean visible = false;
                    for (int i6 = 0; i6 < count; i6++) {
                        if (i5 >= starts[i6] && i5 < ends[i6]) {
                            visible = true;
                            break;
                        }
                    }
                    if (!visible) {
                        dest[(i5 - start) + destOffset] = MaskingTransformation.maskChar;
                    }
                }
            }
        }
    }

    /**
     * Holds the view weakly, so the text does not keep the view alive. As a NoCopySpan it is not
     * carried into copies of the text.
     */
    public static class ViewRefSpan extends WeakReference<View> implements NoCopySpan {
        public ViewRefSpan(View View) {
            super(View);
        }
    }

    /**
     * Span that marks a just-typed run. As a Handler it binds to the looper of the thread that
     * constructs it, so that thread needs a Looper. UpdateLayout makes the layout refresh when the
     * span is added or removed.
     */
    public static class RevealTimer extends Handler implements UpdateLayout, Runnable {
        public Spannable text;
        /**
         * Reads honour this reveal only while this owner is itself a span on the same text.
         */
        public MaskingTransformation owner;

        public RevealTimer(Spannable Spannable, MaskingTransformation MaskingTransformation) {
            this.text = Spannable;
            this.owner = MaskingTransformation;
            // Schedules its own removal 5000 ms later on the uptime clock, which does not advance
            // during deep sleep.
            postAtTime(this, SystemClock.uptimeMillis() + 5000L);
        }

        public void run() {
            // Ends the reveal. If clearReveals already removed the span, this does nothing.
            this.text.removeSpan(this);
        }
    }
}
