package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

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

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static SettingsBinding bind(View rootView) {
        return new SettingsBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.first_row), rootView.findViewById(R.id.first_desc),
                rootView.findViewById(R.id.icon), rootView.findViewById(R.id.second_row),
                rootView.findViewById(R.id.second_text), rootView.findViewById(R.id.third_row),
                rootView.findViewById(R.id.first_switch), rootView.findViewById(R.id.fourth_row),
                rootView.findViewById(R.id.second_switch), rootView.findViewById(R.id.fifth_row),
                rootView.findViewById(R.id.fifth_text), rootView.findViewById(R.id.sixth_text),
                rootView.findViewById(R.id.last_row),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)));
    }
}
