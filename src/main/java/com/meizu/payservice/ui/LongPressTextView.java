/*
 * TextView that keeps link taps and a custom long-press selection working on selectable text by
 * reaching into the framework's private editor through reflection. Each ACTION_DOWN records the
 * touch position and the character offset under it; a later long press puts the cursor at that
 * offset and starts the editor's selection action mode, and the ACTION_UP that follows is
 * swallowed. For selectable spannable text, touches go to the framework first and are then checked
 * against clickable spans. getFocusedRect reports the caret or selection area, falling back to the
 * recorded touch x when a selection spans lines.
 */
package com.meizu.payservice.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LongPressTextView extends TextView {
    private int touchX;
    private int selectionOffset;
    private boolean editorInitialized = false;
    /**
     * The framework TextView's private mEditor object, read at construction and again in
     * initEditorFields; null when the view has none.
     */
    private Object editor = null;
    private Field discardNextActionUpField = null;
    private Field ignoreActionUpEventField = null;
    private long lastTapTime = 0;
    private int touchY;
    /**
     * Set once a long press has started the selection mode; cleared on the next ACTION_DOWN.
     */
    private boolean longPressTriggered = false;
    private Method verticalOffsetMethod;
    private Method selectionActionMethod;

    public LongPressTextView(Context context) {
        super(context);
        initReflection();
    }

    public LongPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReflection();
    }

    public LongPressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initReflection();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (isFocused()) {
            clearFocus();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press that starts within the double-tap timeout of the last ACTION_UP is consumed,
            // so the second press of a double tap does not reach the framework.
            if ((SystemClock.uptimeMillis() - lastTapTime) <= ViewConfiguration.getDoubleTapTimeout()) {
                return true;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by subtracting the total padding and
            // adding the scroll. For example, x 120 with left padding 16 and scrollX 0 gives 104,
            // which picks the line and character offset kept for the long press.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            touchX = x;
            touchY = y;

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            selectionOffset = layout.getOffsetForHorizontal(line, x);
            longPressTriggered = false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTapTime = SystemClock.uptimeMillis();
        }

        if (event.getAction() == MotionEvent.ACTION_UP && longPressTriggered) {
            // consume the ACTION_UP that follows a long press
            return true;
        }

        // Only selectable spannable text with no auto-link mask, clickable links, an enabled view
        // and a layout takes the selection path; everything else uses the plain TextView handling.
        if (isTextSelectable() && getText() instanceof Spannable && getAutoLinkMask() == 0 && getLinksClickable() && isEnabled() && (getLayout() != null)) {
            return handleTouchSelection(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Lets the framework handle the event, then on ACTION_UP decides whether a link was hit. The
     * editor's discard flag is read before super.onTouchEvent so the value reflects the state
     * before this event.
     */
    private boolean handleTouchSelection(MotionEvent mEvent) {
        initEditorFields();
        int markerEnd = mEvent.getAction() & 0xff;
        boolean discardNextActionUp = getDiscardNextActionUp();
        boolean eventResult = super.onTouchEvent(mEvent);
        if (discardNextActionUp && markerEnd == MotionEvent.ACTION_UP) {
            return eventResult;
        } else {
            boolean showSystemLink = true;
            // The link check runs only for an ACTION_UP the editor is not ignoring and only while
            // the view has focus; a ClickableSpan at the tapped offset makes the result true even
            // when the framework returned false.
            if (false == (markerEnd == MotionEvent.ACTION_UP) || getIgnoreActionUpEvent()) {
                showSystemLink = false;
            } else {
                showSystemLink = isFocused();
            }
            if (!showSystemLink) {
                return eventResult;
            } else {
                Spannable text = (Spannable) getText();
                int x = (int) mEvent.getX();
                int y = (int) mEvent.getY();
                int touchX = x - getTotalPaddingLeft();
                int touchY = y - getTotalPaddingTop();
                int scrollX = touchX + getScrollX();
                int scrollY = touchY + getScrollY();
                Layout layout = getLayout();
                int offset = layout.getOffsetForHorizontal(
                        layout.getLineForVertical(scrollY), scrollX);
                selectionOffset = offset;
                ClickableSpan[] clickableSpans = text.getSpans(offset, offset, ClickableSpan.class);
                return clickableSpans.length != 0 ? true : eventResult;
            }
        }
    }


    /**
     * Looks up the editor's two action-up flags once; editorInitialized is set in finally so a
     * failed lookup is not retried, and the getters then return false.
     */
    private void initEditorFields() {
        if (!editorInitialized) {
            try {
                Field f = TextView.class.getDeclaredField("mEditor");
                f.setAccessible(true);
                editor = f.get(this);
                if (editor != null) {
                    Class<?> editor_c = editor.getClass();
                    Field discardField = editor_c.getDeclaredField("mDiscardNextActionUp");
                    discardNextActionUpField = discardField;
                    discardField.setAccessible(true);
                    Field ignoreField = editor_c.getDeclaredField("mIgnoreActionUpEvent");
                    ignoreActionUpEventField = ignoreField;
                    ignoreField.setAccessible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                editorInitialized = true;
            }
        }
    }

    /**
     * Returns false when there is no editor or the field cannot be read.
     */
    private boolean getDiscardNextActionUp() {
        try {
            if (null != editor) {
                return discardNextActionUpField.getBoolean(editor);
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean getIgnoreActionUpEvent() {
        try {
            if (editor != null) {
                return ignoreActionUpEventField.getBoolean(editor);
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * The selection mode starts before the normal long-click handling runs.
     */
    @Override
    public boolean performLongClick() {
        triggerLongPress();
        return super.performLongClick();
    }

    /**
     * Places the cursor at the offset recorded on the last ACTION_DOWN, then invokes the editor's
     * selection method. longPressTriggered is set only if that call succeeds, so the following
     * ACTION_UP is swallowed only then.
     */
    private void triggerLongPress() {
        if (!(getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) getText();
        Selection.setSelection(text, selectionOffset);
        try {
            selectionActionMethod.setAccessible(true);
            selectionActionMethod.invoke(editor);
            longPressTriggered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the caret or selection area in view coordinates. With no selection, or a start not
     * before the end, it is a 4-pixel-wide box around the end offset; a one-line selection spans
     * start to end; a multi-line selection keeps left and right at the recorded touch x. For
     * example, a caret at horizontal 50 gives left 48 and right 52 before padding is added.
     */
    @Override
    public void getFocusedRect(Rect r) {
        r.left = touchX;
        r.right = touchX;
        Layout layout = getLayout();
        if (layout == null) {
            super.getFocusedRect(r);
            return;
        } else {
            int selectEnd = getSelectionEnd();
            if (selectEnd < 0) {
                super.getFocusedRect(r);
                return;
            } else {
                int selectStart = getSelectionStart();
                if ((selectStart < 0) || (selectStart >= selectEnd)) {
                    int line = layout.getLineForOffset(selectEnd);
                    r.top = layout.getLineTop(line);
                    r.bottom = layout.getLineBottom(line);
                    r.left = (int) layout.getPrimaryHorizontal(selectEnd) - 2;
                    r.right = r.left + 4;
                } else {
                    int lineStart = layout.getLineForOffset(selectStart);
                    int lineEnd = layout.getLineForOffset(selectEnd);
                    r.top = layout.getLineTop(lineStart);
                    r.bottom = layout.getLineBottom(lineEnd);
                    if (lineStart == lineEnd) {
                        r.left = (int) layout.getPrimaryHorizontal(selectStart);
                        r.right = (int) layout.getPrimaryHorizontal(selectEnd);
                    }
                }
                int paddingLft = getCompoundPaddingLeft();
                int paddingTop = getExtendedPaddingTop();
                // For any vertical gravity other than top, the framework's private
                // getVerticalOffset adds the text's vertical shift; if the reflected call fails,
                // the shift is left out.
                if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
                    try {
                        verticalOffsetMethod.setAccessible(true);
                        paddingTop = paddingTop + (Integer) verticalOffsetMethod.invoke(this, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                r.offset(paddingLft, paddingTop);
                r.bottom = r.bottom + getExtendedPaddingBottom();
                return;
            }
        }

    }

    /**
     * Resolves the editor, getVerticalOffset and the editor's selection method at construction;
     * any failure is printed and leaves the affected members null.
     */
    private void initReflection() {
        try {
            Field f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            editor = f.get(this);
            verticalOffsetMethod = TextView.class.getDeclaredMethod("getVerticalOffset", Boolean.TYPE);
            if (null != editor) {
                selectionActionMethod = editor.getClass().getDeclaredMethod("startSelectionActionModeMz");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
