/*
 * Each tool tap or popup choice on the board becomes one javascript: call, and each step checks
 * the last address the page was given. Pencil and highlighter share the changeColor and lineWight
 * calls but keep their own colour and width. Opening a tool's popup sends its saved values again.
 */
package com.melderel.ev.whiteboard;

import static com.melderel.ev.whiteboard.InCallBoard.popup;
import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.melderel.ev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhiteBoardPensTest {

    @Test
    public void pencilHighlighterEraserUndoClearReachPage() throws Exception {
        InCallBoard c = new InCallBoard().boardStarted();

        c.tap(R.id.ll_paint);
        // Opening the pencil popup first sends its default width, 2.
        assertEquals("javascript:lineWight(2)", c.lastCall());
        popup(R.id.iv_color_red).performClick();
        // A colour goes as one JSON-like string of r, g, b and alpha.
        assertEquals("javascript:changeColor('{\"r\":255, \"g\":0, \"b\":0,\"a\":1}')", c.lastCall());
        popup(R.id.iv_line_width_4).performClick();
        // Picking width 4 sends it straight away.
        assertEquals("javascript:lineWight(4)", c.lastCall());
        c.tap(R.id.ll_paint); // closes it

        c.tap(R.id.ll_highlighter);
        // the popup restores the saved highlighter colour (yellow) on the page as it opens
        assertEquals("javascript:changeColor('{\"r\":255, \"g\":252, \"b\":0,\"a\":1}')", c.lastCall());
        // the popup shows the highlighter's own width (3), not the pencil's (4)
        assertEquals(R.id.iv_nite_line_width_3,
                ((RadioGroup) popup(R.id.rg_nite_pen_line_width)).getCheckedRadioButtonId());
        popup(R.id.iv_nite_color_pink).performClick();
        assertEquals("javascript:changeColor('{\"r\":255, \"g\":172, \"b\":223,\"a\":1}')", c.lastCall());
        popup(R.id.iv_nite_line_width_1).performClick();
        assertEquals("javascript:lineWight(1)", c.lastCall());
        // Closes the highlighter popup, as was done for the pencil.
        c.tap(R.id.ll_highlighter);

        // Eraser, undo and clear open no popup; each tap sends its call directly.
        c.tap(R.id.ll_eraser);
        assertEquals("javascript:eraser()", c.lastCall());
        c.tap(R.id.ll_undo);
        assertEquals("javascript:undoLastOperation()", c.lastCall());
        c.tap(R.id.ll_empty);
        assertEquals("javascript:clearProject()", c.lastCall());
    }
}
