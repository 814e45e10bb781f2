/*
 * Presents the birth-details form (name, birth date, birth time and birth place) and hands a
 * completed profile to a WelcomePresenter built here with API, device-info and location providers.
 * The date and time pickers write into one shared Calendar; each sets only its own fields and
 * raises a flag. The place is chosen in SelectLocationActivity, which is started through an
 * activity-result launcher. Submit checks that both flags are set, a location is present and the
 * name is not blank before calling saveProfile. The presenter then drives progress, place text,
 * errors and finishing through the view methods.
 */
package com.ixvonia.astra.view.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import app.ui.binding.BirthFormBinding
import app.callback.CallbackAdapter
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.LocationProviderImpl
import com.ixvonia.astra.model.pojo.Location
import common.BaseActivity
import contract.WelcomeContract
import app.astra.presenter.WelcomePresenter
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.astrology.ui.DatePickerFragment
import app.astrology.ui.TimePickerFragment
import app.astra.view.WelcomeView
import java.text.DateFormat
import java.util.Calendar

class WelcomeActivity : BaseActivity(), WelcomeView, View.OnClickListener,
    DatePickerFragment.DateSetListener, TimePickerFragment.TimeSetListener {
    //region variables
    var dateSet: Boolean = false
    /**
     * Set only by onTimeSelected and, like dateSet, never cleared; submit refuses until both are
     * true.
     */
    var timeSet: Boolean = false
    /**
     * Starts at the current instant. Both pickers open on its value and write into it, so date and
     * time combine into one Date at submit.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Must be non-null for submit to reach the presenter.
     */
    var birthLocation: Location? = null
    /**
     * Assigned first in onCreate and destroyed in onDestroy.
     */
    lateinit var presenter: WelcomeContract
    /**
     * Every view method reads binding, which is assigned only after the presenter is constructed,
     * so the presenter must not call back into the view from its constructor.
     */
    lateinit var binding: BirthFormBinding
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * activity starts. CallbackAdapter receives this activity.
     */
    lateinit var selectLocationLauncher: ActivityResultLauncher<Intent>
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val apiService = ApiServiceImpl()
        val preferences = DeviceInfoImpl(this)
        val geolocation = LocationProviderImpl(this)
        presenter = WelcomePresenter(apiService, preferences, geolocation, this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        // The spinner stays hidden until the presenter calls showProgress.
        binding.progressBar.hide()

        binding.submitButton.setOnClickListener(this)
        binding.dateOfBirthButton.setOnClickListener(this)
        binding.birthHourButton.setOnClickListener(this)
        binding.placeOfBirthButton.setOnClickListener(this)

        // Each button shows its label format filled with a line break and then the current value,
        // which starts as not set.
        binding.dateOfBirthButton.text = String.format(getString(R.string.dateOfBirthButtonFormat), "\n", getString(R.string.notSet))
        binding.birthHourButton.text = String.format(getString(R.string.birthHourButtonFormat), "\n", getString(R.string.notSet))
        binding.placeOfBirthButton.text = String.format(getString(R.string.placeOfBirthButtonFormat), "\n", getString(R.string.notSet))
        selectLocationLauncher = registerForActivityResult(StartActivityForResult(), CallbackAdapter(this))
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun showPlaceOfBirth(place: String) {
        // A place the geocoder cannot name (getAddress gives "") reads "unknown", not a blank.
        if (place.isBlank()) return showPlaceOfBirthUnknown()
        binding.placeOfBirthButton.text =
            String.format(getString(R.string.placeOfBirthButtonFormat), "\n", place)
    }

    override fun showPlaceOfBirthLoading() {
        binding.placeOfBirthButton.text =
            String.format(getString(R.string.placeOfBirthButtonFormat), "\n", getString(R.string.loading))
    }

    override fun showPlaceOfBirthUnknown() {
        binding.placeOfBirthButton.text =
            String.format(getString(R.string.placeOfBirthButtonFormat), "\n", getString(R.string.unknown))
    }

    override fun showConnectionError() {
        Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Reports RESULT_OK to whatever started this activity, then closes it.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        // HOUR_OF_DAY is 24-hour, so 2:30 pm arrives as hour 14 and minute 30; the date fields are
        // left untouched.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        // Formatted in the device locale's medium time style.
        val hourString = DateFormat.getTimeInstance(java.text.DateFormat.MEDIUM)
            .format(calendar.getTime())
        binding.birthHourButton.text =
            String.format(getString(R.string.birthHourButtonFormat), "\n", hourString)
        timeSet = true
    }

    override fun onDateChosen(year: Int, month: Int, day: Int) {
        calendar[Calendar.YEAR] = year
        // Calendar.MONTH is zero-based and month is stored as given, so the picker must pass 2 for
        // March.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        val dateString = DateFormat.getDateInstance(java.text.DateFormat.MEDIUM)
            .format(calendar.time)
        binding.dateOfBirthButton.text =
            String.format(getString(R.string.dateOfBirthButtonFormat), "\n", dateString)
        dateSet = true
    }

    override fun onClick(v: View?) {
        // v is matched against the four buttons in turn; any other view, or null, does nothing.
        if (v == binding.dateOfBirthButton) {
            val bundle = Bundle()
            // Both pickers get the calendar's current millis under "dateKey", so they open on the
            // value already chosen, or on now.
            bundle.putLong("dateKey", calendar.timeInMillis)
            val datePickerFragment = DatePickerFragment()
            datePickerFragment.setArguments(bundle)
            datePickerFragment.listener = this
            datePickerFragment.show(getSupportFragmentManager(), "date")
        } else if (v == binding.birthHourButton) {
            val bundle = Bundle()
            bundle.putLong("dateKey", calendar.timeInMillis)
            val timePickerFragment = TimePickerFragment()
            timePickerFragment.setArguments(bundle)
            timePickerFragment.listener = this
            timePickerFragment.show(getSupportFragmentManager(), "time")
        } else if (v == binding.placeOfBirthButton) {
            val it = Intent(this, SelectLocationActivity::class.java)
            // The chosen place comes back through the launcher's CallbackAdapter, not through this
            // method.
            selectLocationLauncher.launch(it, null)
        } else if (v == binding.submitButton) {
            val name = binding.nameInput.text.toString()
            // A name of only spaces counts as missing, and one toast covers every missing field.
            if (!timeSet || !dateSet || birthLocation == null || name.isBlank()) {
                Toast.makeText(this, R.string.fillAllFields, Toast.LENGTH_SHORT)
                    .show()
            } else {
                // calendar.time builds a Date from the combined date and time fields at this
                // moment.
                presenter.saveProfile(calendar.time, name, birthLocation!!)
            }
        }
    }
}
