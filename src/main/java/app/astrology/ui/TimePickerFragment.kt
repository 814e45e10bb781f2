/*
 * Shows a TimePickerDialog preset from a timestamp in the arguments and passes the picked hour and
 * minute to the hosting activity. onAttach links the listener when the context implements
 * TimeSetListener. onCreateDialog copies "dateKey" into the shared companion field and derives the
 * initial time from it, and onTimeSet calls the listener if one was linked.
 */
package app.astrology.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    interface TimeSetListener {
        fun onTimeSelected(hour: Int, minutes: Int)
    }

    companion object {
        /**
         * A single value shared by every instance, written by both onCreate and onCreateDialog.
         */
        @JvmField var selectedDateMillis = 0L
    }

    @JvmField var listener: TimeSetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is TimeSetListener) {
                listener = activity as TimeSetListener
            }
        } catch (classCastException: ClassCastException) {
            throw ClassCastException(activity.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog later overwrites this with the arguments value. With neither source
        // present, both give 0L.
        selectedDateMillis = savedInstanceState?.getLong("dateKey") ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves the original argument timestamp, not the time picked in the dialog.
        arguments?.let { outState.putLong("dateKey", it.getLong("dateKey")) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        selectedDateMillis = arguments?.getLong("dateKey") ?: 0L
        val calendar = Calendar.getInstance()
        calendar.time = Date(selectedDateMillis)
        // Hour and minute come from the default time zone. With 0L, the dialog opens at the
        // epoch's local time, for example 00:00 in UTC.
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        return TimePickerDialog(requireContext(), this, hourOfDay, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        listener?.onTimeSelected(hourOfDay, minute)
    }
}
