package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * View holder for the settings screen. Rows mix LinearLayout and RelativeLayout types, so a row's
 * field type must match its declared layout exactly.
 */
public final class SettingsBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final LinearLayout firstRow;
    public final TextView firstDesc;
    public final ImageView icon;
    public final LinearLayout secondRow;
    public final TextView secondText;
    public final LinearLayout thirdRow;
    public final SwitchCompat firstSwitch;
    public final RelativeLayout fourthRow;
    public final SwitchCompat secondSwitch;
    public final RelativeLayout fifthRow;
    public final TextView fifthText;
    public final TextView sixthText;
    public final LinearLayout lastRow;
    public final ToolbarBinding toolbarBinding;

    /**
     * Many adjacent parameters share a type, such as the TextView and SwitchCompat ones, so a
     * change in argument order compiles without error but wires the wrong view.
     */
    public SettingsBinding(LinearLayout root, TextView titleText, LinearLayout firstRow,
                           TextView firstDesc, ImageView icon, LinearLayout secondRow,
                           TextView secondText, LinearLayout thirdRow, SwitchCompat firstSwitch,
                           RelativeLayout fourthRow, SwitchCompat secondSwitch,
                           RelativeLayout fifthRow, TextView fifthText, TextView sixthText,
                           LinearLayout lastRow, ToolbarBinding toolbarBinding) {
        this.root = root;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.firstDesc = firstDesc;
        this.icon = icon;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdRow = thirdRow;
        this.firstSwitch = firstSwitch;
        this.fourthRow = fourthRow;
        this.secondSwitch = secondSwitch;
        this.fifthRow = fifthRow;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.lastRow = lastRow;
        this.toolbarBinding = toolbarBinding;
    }
}
