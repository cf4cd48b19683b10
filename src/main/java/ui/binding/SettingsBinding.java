/*
 * Collects the views of a settings screen: a title, rows showing anniversary and contact values
 * with an icon, two SwitchCompat toggles, a calendar name row, further text and rows, and a nested
 * toolbar. inflate creates the layout with no parent and passes it to bind, which resolves every
 * child by id and fills the final fields through the constructor. Callers read and wire these
 * fields; the class itself attaches no listeners and holds no state beyond the references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final LinearLayout anniversariesRow;
    public final TextView anniversariesValue;
    public final ImageView icon;
    public final LinearLayout contactsRow;
    public final TextView contactsValue;
    public final LinearLayout thirdRow;
    public final SwitchCompat notificationsSwitch;
    public final RelativeLayout fourthRow;
    public final SwitchCompat notificationsMainSwitch;
    public final RelativeLayout calendarRow;
    public final TextView calendarName;
    public final TextView sixthText;
    public final LinearLayout lastRow;
    public final ToolbarBinding toolbarBinding;

    /**
     * Parameters are positional and several share a type, so swapping two TextView or LinearLayout
     * arguments compiles but binds the wrong view; keep this order aligned with bind.
     */
    public SettingsBinding(LinearLayout root, TextView titleText, LinearLayout anniversariesRow,
                           TextView anniversariesValue, ImageView icon, LinearLayout contactsRow,
                           TextView contactsValue, LinearLayout thirdRow, SwitchCompat notificationsSwitch,
                           RelativeLayout fourthRow, SwitchCompat notificationsMainSwitch,
                           RelativeLayout calendarRow, TextView calendarName, TextView sixthText,
                           LinearLayout lastRow, ToolbarBinding toolbarBinding) {
        this.root = root;
        this.titleText = titleText;
        this.anniversariesRow = anniversariesRow;
        this.anniversariesValue = anniversariesValue;
        this.icon = icon;
        this.contactsRow = contactsRow;
        this.contactsValue = contactsValue;
        this.thirdRow = thirdRow;
        this.notificationsSwitch = notificationsSwitch;
        this.fourthRow = fourthRow;
        this.notificationsMainSwitch = notificationsMainSwitch;
        this.calendarRow = calendarRow;
        this.calendarName = calendarName;
        this.sixthText = sixthText;
        this.lastRow = lastRow;
        this.toolbarBinding = toolbarBinding;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public static SettingsBinding bind(View rootView) {
        // Field names do not follow the layout ids: first_row and first_desc fill anniversariesRow
        // and anniversariesValue, second_row and second_text fill contactsRow and contactsValue,
        // first_switch and second_switch fill notificationsSwitch and notificationsMainSwitch, and
        // fifth_row and fifth_text fill calendarRow and calendarName.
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
