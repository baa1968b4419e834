/*
 * Shows an AlertDialog with a date picker and a 24-hour time picker. They are seeded from a "年…月…日
 * H:M" string, or from the current time when no string is given. Every date or time change
 * rebuilds selectedTime in yyyy-MM-dd HH:mm form and shows it as the dialog title. The confirm
 * button writes selectedTime into the caller's TextView; the cancel button clears that view.
 * showDialog must run first, because the callbacks read the pickers and the dialog it creates.
 */
package com.landevel.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.landevel.taotao.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Activity activity;
    /**
     * Also serves as the dialog's first title; when it is empty it is replaced by the current time
     * in the same 年月日 form.
     */
    private String initialText;

    /**
     * Package-private so ConfirmClickListener can read it.
     */
    String selectedTime;

    private AlertDialog dialog;

    public DateTimePicker(Activity activity, String initialText) {
        this.activity = activity;
        this.initialText = initialText;
    }

    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();

        if (initialText != null && !"".equals(initialText)) {
            calendar = parseDateTime(initialText);
        } else {
            // Minutes are not zero-padded here, so five past nine renders as 9:5.
            initialText = calendar.get(Calendar.YEAR) + "年"
                    + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE);
        }

        // Calendar months are already 0-based, matching what DatePicker.init expects.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    public AlertDialog showDialog(final TextView view) {
        LinearLayout dateTimeLayout = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        // The listener is registered after the current hour and minute are set, so those setters
        // cannot trigger onDateChanged while dialog is still null.
        timePicker.setOnTimeChangedListener(this);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(initialText)
                .setView(dateTimeLayout)
                .setPositiveButton("设置", new ConfirmClickListener(this, view))
                .setNegativeButton("取消", new CancelClickListener(this, view))
                .show();

        // Fills selectedTime and the title right away, so confirming without touching either
        // picker still writes a value.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // The arguments are placeholders; onDateChanged reads both pickers directly.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // Seconds keep their current value, but the format below drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        selectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar
                .getTime());
        dialog.setTitle(selectedTime);
    }

    private Calendar parseDateTime(String datetime) {
        Calendar calendar = Calendar.getInstance();

        // Splits on the first 日 into a date part and a time part, then splits on 年, 月 and the
        // colon in turn.
        String Datetime = substringAround(datetime, "日", "index", "front");
        String Time = substringAround(datetime, "日", "index", "back");

        String Year = substringAround(Datetime, "年", "index", "front");
        String date = substringAround(Datetime, "年", "index", "back");
        String Moth = substringAround(date, "月", "index", "front");
        String Day = substringAround(date, "月", "index", "back");

        String Hour = substringAround(Time, ":", "index", "front");
        String Minute = substringAround(Time, ":", "index", "back");

        // Month is reduced by one for Calendar. If a marker is missing, its part is empty and
        // Integer.valueOf throws NumberFormatException.
        calendar.set(Integer.valueOf(Year.trim()), Integer.valueOf(Moth.trim()) - 1, Integer.valueOf(Day.trim()),
                Integer.valueOf(Hour.trim()), Integer.valueOf(Minute.trim()));

        return calendar;
    }

    /**
     * 分割字符串
     *
     * @param str
     *            String 原始字符串
     * @param delimiter
     *            String 要分割的字符串
     * @param position
     *            String index： 第一个 last:最后一个
     * @param get
     *            String front:获得前面的部分；back:获得后面的部分
     * @return String
     */
    public static String substringAround(String str, String delimiter,
                                         String position, String get) {
        // Any position other than "index" selects the last occurrence instead of the first.
        int index = 0;

        if (position.equalsIgnoreCase("index")) {
            index = str.indexOf(delimiter);
        } else {
            index = str.lastIndexOf(delimiter);
        }

        // Any get value other than "front" returns the text after the match. Example: "12:30" with
        // ":" gives "12" for front and "30" for back.
        if (get.equalsIgnoreCase("front")) {
            if (index != -1) {
                return str.substring(0, index);
            } else {
                return "";
            }
        } else {
            if (index != -1) {
                // The back part starts exactly one character past the match, so only a
                // single-character delimiter is fully skipped.
                return str.substring(index + 1, str.length());
            } else {
                return "";
            }
        }
    }
}
