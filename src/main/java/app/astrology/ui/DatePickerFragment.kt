/*
 * Shows a DatePickerDialog preset to an epoch-millisecond date passed in the arguments under
 * DATE_KEY, and reports the picked year, month and day to the host activity. The activity must
 * implement DateSetListener, which onAttach checks. The last date read is kept in a companion
 * field shared by every instance.
 */
package app.astrology.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        private const val DATE_KEY = "dateKey"
        /**
         * Shared by all instances, this holds the epoch millis most recently read in onCreate or
         * onCreateDialog.
         */
        var selectedDate = 0L
    }

    interface DateSetListener {
        fun onDateChosen(year: Int, month: Int, day: Int)
    }

    var listener: DateSetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as DateSetListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog later overwrites this restored value from the arguments.
        selectedDate = savedInstanceState?.getLong(DATE_KEY, 0L) ?: 0L
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The argument value is saved, not selectedDate. Without arguments, nothing is saved.
        arguments?.let {
            outState.putLong(DATE_KEY, it.getLong(DATE_KEY))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give 0L, which is 1 January 1970 UTC. In a time zone west of UTC, the
        // Calendar below turns that into 31 December 1969.
        selectedDate = arguments?.getLong(DATE_KEY) ?: 0L
        val c = Calendar.getInstance()
        c.time = Date(selectedDate)
        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based (January is 0), as DatePickerDialog expects, and onDateSet
        // returns the month in that same form.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        listener?.onDateChosen(year, month, dayOfMonth)
    }
}
