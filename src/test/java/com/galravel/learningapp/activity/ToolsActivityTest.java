/*
 * Checks two unit-conversion tools. Clicking a tool on `ToolsActivity` starts `ToolsContActivity`
 * with a tool name extra. There, a value, an input-unit spinner, an output-unit spinner and the
 * calc button produce the converted value and its unit label.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.view.CustomerSpinner;
import com.galravel.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unit-conversion tools from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    @Test
    public void lengthToolConvertsKilometresToMetres() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tools.findViewById(R.id.tool_length).performClick();
        Intent next = shadowOf(tools).getNextStartedActivity();
        // The "tool_name" extra tells the next screen which conversion to run; the length tool
        // must pass "tLength".
        assertEquals("tLength", next.getStringExtra("tool_name"));

        // The recorded intent is opened as a running activity so its views can be filled in.
        ToolsContActivity cont = AppTest.open(next);
        ((EditText) cont.findViewById(R.id.data_input)).setText("2.5");
        ((CustomerSpinner) cont.findViewById(R.id.unit_input)).setSelection(0);
        ((CustomerSpinner) cont.findViewById(R.id.unit_output)).setSelection(1);
        // With input unit 0 and output unit 1 on the length tool, 2.5 is expected to become 2.5 ×
        // 1000 = 2500.
        cont.findViewById(R.id.tool_calc).performClick();

        // The result must read "2500" with no decimal part. `trim` drops surrounding whitespace
        // the result view may carry.
        assertEquals("2500", ((TextView) cont.findViewById(R.id.data_after)).getText().toString().trim());
        // The unit label follows the output spinner's selection; index 1 is expected to show the
        // metre label.
        assertEquals("米(m)", ((TextView) cont.findViewById(R.id.data_after_unit)).getText().toString());
    }

    @Test
    public void areaToolShowsZeroAsZero() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        tools.findViewById(R.id.tool_area).performClick();
        // Unlike the length test, this one does not check the tool name extra.
        ToolsContActivity cont = AppTest.open(shadowOf(tools).getNextStartedActivity());
        ((EditText) cont.findViewById(R.id.data_input)).setText("0");
        ((CustomerSpinner) cont.findViewById(R.id.unit_input)).setSelection(0);
        ((CustomerSpinner) cont.findViewById(R.id.unit_output)).setSelection(1);
        cont.findViewById(R.id.tool_calc).performClick();

        // A zero input must print as a plain "0".
        assertEquals("0", ((TextView) cont.findViewById(R.id.data_after)).getText().toString().trim());
    }
}
