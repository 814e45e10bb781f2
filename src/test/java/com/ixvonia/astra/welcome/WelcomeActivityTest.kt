/*
 * Drives the profile form and the birth-place map screen under Robolectric against an ApiServer
 * that each test starts, points the app at and gives a device location. The default time zone is
 * forced to Europe/Madrid for each test and restored afterwards. The helpers chain as a user
 * would: fill types a name and confirms the date and hour dialogs, and pickPlace runs a real
 * SelectLocationActivity from the form's request and feeds its result back. submit then returns
 * the toast the submit button raised, if any, and stored values are read back through
 * DeviceInfoImpl.
 */
package com.ixvonia.astra.welcome

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.view.impl.SelectLocationActivity
import com.ixvonia.astra.view.impl.WelcomeActivity
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import io.reactivex.rxjava3.core.Single
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** A geocoder that names every place Madrid (Robolectric's own answers nothing to the app's new Geocoder). */
@Implements(Geocoder::class)
class MadridGeocoder {
    /**
     * Every coordinate gets one address in the default locale with only a locality set, whatever
     * maxResults asks for.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply { locality = "Madrid" })
}

/**
 * The profile form and its birth place map. Birth data used: 2 March 1985, 17:45, Madrid (40.4168, -3.7038),
 * device zone Europe/Madrid (UTC+1 then): sun sign 12 (Pisces), moon sign 4 (Cancer).
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private lateinit var server: ApiServer
    /**
     * Lets tearDown skip stopping a server that a test already stopped itself.
     */
    private var serverUp = false
    private val ctx = RuntimeEnvironment.getApplication()
    private val prefs by lazy { DeviceInfoImpl(ctx) }
    /**
     * The zone in force before setUp changes it, kept so tearDown can put it back and later tests
     * see their usual zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // Set before anything is formatted or stored: the expected signs, the medium date and time
        // texts and the two-hour summer offset all depend on Madrid's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        server = ApiServer.start()
        serverUp = true
        // Both the sign requests and the device location that the map screen waits for come from
        // this server, so a test that stops it cuts off both.
        server.pointAppHere()
        server.setDeviceLocation(40.4168, -3.7038)
    }

    @After
    fun tearDown() {
        if (serverUp) server.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * Runs every main-looper task queued so far, so dialogs and text updates posted by a click
     * have happened before the next step looks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Name, then birth date 2 March 1985 and hour 17:45 through the two pickers' dialogs. */
    private fun fill(form: WelcomeActivity) {
        form.binding.nameInput.setText("Lucía")
        form.binding.dateOfBirthButton.performClick()
        // The click only queues the dialog and idling opens it; updateDate takes a zero-based
        // month, hence Calendar.MARCH, and the positive button hands the date to the form as a
        // user's OK would.
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1985, Calendar.MARCH, 2) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.binding.birthHourButton.performClick()
        // updateTime takes a 0-23 hour, so 17 is afternoon whatever clock format the dialog shows.
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(17, 45) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The place button opens the map screen; its confirmed place comes back to the form. */
    private fun pickPlace(form: WelcomeActivity) {
        form.binding.placeOfBirthButton.performClick()
        // The form must have started the map screen for a result; this request's intent is
        // replayed to build it and to return its result.
        val request = shadowOf(form).nextStartedActivityForResult
        assertEquals(SelectLocationActivity::class.java.name, request.intent.component!!.className)
        val map = Robolectric.buildActivity(SelectLocationActivity::class.java, request.intent).setup().get()
        val confirm = map.findViewById<View>(R.id.confirmButton)
        // Confirm turns on only once a location has arrived, so it is awaited rather than clicked
        // at once.
        assertTrue(waitFor { confirm.isEnabled })
        confirm.performClick()
        // Hands the map's result code and intent to the form as the system would when the map
        // screen closes.
        shadowOf(form).receiveResult(request.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
    }

    private fun submit(form: WelcomeActivity): String? {
        // Cleared first so that a null return means this submit raised no toast, not that an
        // earlier toast is hidden.
        ShadowToast.reset()
        form.binding.submitButton.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Any exception from blockingGet, including an error the Single emits, reads as null; the
     * nothing-saved checks rely on that.
     */
    private fun <T : Any> orNull(value: Single<T>): T? = try { value.blockingGet() } catch (e: Exception) { null }

    /**
     * Expected button text: the format resource filled with a line break as its first argument and
     * the value as its second.
     */
    private fun text(id: Int, value: String) = String.format(ctx.getString(id), "\n", value)

    @Test
    @Config(shadows = [MadridGeocoder::class])
    fun filledFormSavesTheProfileAndBothSignsThenReturnsOk() {
        val form = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        fill(form)
        // The form's calendar now holds the picked date and hour, and each button must show it
        // formatted medium in the default locale.
        val chosen = form.calendar.time
        assertEquals(text(R.string.dateOfBirthButtonFormat, DateFormat.getDateInstance(DateFormat.MEDIUM).format(chosen)),
            form.binding.dateOfBirthButton.text.toString())
        assertEquals(text(R.string.birthHourButtonFormat, DateFormat.getTimeInstance(DateFormat.MEDIUM).format(chosen)),
            form.binding.birthHourButton.text.toString())

        pickPlace(form)
        assertEquals(Location(40.4168, -3.7038), form.birthLocation)
        val place = form.binding.placeOfBirthButton
        // Just after the result arrives the place name is still being looked up, so the button
        // shows the loading text before it shows Madrid.
        assertEquals(text(R.string.placeOfBirthButtonFormat, ctx.getString(R.string.loading)), place.text.toString())
        assertTrue(waitFor { place.text.toString() == text(R.string.placeOfBirthButtonFormat, "Madrid") })

        // A null toast means validation passed; saving and the sign requests carry on afterwards,
        // so finishing is awaited.
        assertNull(submit(form))
        assertTrue(waitFor { form.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Read back through a Calendar in the Madrid default zone, so its fields give the local
        // 17:45 that was entered.
        val birthday = Calendar.getInstance().apply { time = prefs.getBirthday().blockingGet() }
        assertEquals(listOf(1985, Calendar.MARCH, 2, 17, 45), listOf(Calendar.YEAR, Calendar.MONTH,
            Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { birthday[it] })
        assertEquals("Lucía", prefs.getName().blockingGet())
        assertEquals(Location(40.4168, -3.7038), prefs.getLocation().blockingGet())
        assertEquals(12, prefs.getSunSign().blockingGet())
        assertEquals(4, prefs.getMoonSign().blockingGet())

        // A summer birth: the sign requests send Madrid's daylight saving offset then, two hours.
        val summer = Calendar.getInstance().apply { set(1985, Calendar.JULY, 2, 17, 45) }.time
        // set leaves the seconds and milliseconds of now in place; only the date's zone offset
        // matters to this check.
        assertEquals("2", ApiServiceImpl().parseDateTime(summer).timeZone)
    }

    /** Any field missing, or a blank name: the fillAllFields toast, nothing saved. A place with no name reads "unknown". */
    @Test
    fun missingFieldIsRefused() {
        val form = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val refused = ctx.getString(R.string.fillAllFields)
        assertEquals(refused, submit(form))
        fill(form)
        // Name, date and hour alone are still refused, since no place has been picked yet.
        assertEquals(refused, submit(form))
        pickPlace(form)
        // Without the Madrid geocoder shadow the lookup finds no locality, and the button shows
        // the unknown text.
        assertTrue(waitFor { form.binding.placeOfBirthButton.text.toString() ==
            text(R.string.placeOfBirthButtonFormat, ctx.getString(R.string.unknown)) })
        // A whitespace-only name counts as blank, the only field left missing at this point.
        form.binding.nameInput.setText("   ")
        assertEquals(refused, submit(form))
        // Runs anything the refused submit posted, so a finish or save it queued would show in the
        // checks below.
        idle()
        assertFalse(form.isFinishing)
        assertNull(orNull(prefs.getBirthday()))
        assertNull(orNull(prefs.getName()))
    }

    /** The sign service unreachable: the error toast, no sign saved, the form stays open. */
    @Test
    fun signFailureShowsErrorAndSavesNoSign() {
        val form = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        fill(form)
        pickPlace(form)
        // Stopped only after the place is picked, so the device location has already arrived and
        // only the sign requests fail.
        server.stop()
        serverUp = false
        submit(form)
        // Given a longer limit than the other waits, so the failed sign request has time to
        // report.
        assertTrue(waitFor(10_000) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(ctx.getString(R.string.connectionError), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertNull(orNull(prefs.getSunSign()))
        assertNull(orNull(prefs.getMoonSign()))
    }

    /**
     * A down event and, 50 ms later in event time, an up event at the same point, which together
     * make a single tap.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The marker!! makes the test fail outright when no marker has been placed.
     */
    private fun markerAt(screen: SelectLocationActivity) = screen.marker!!.position.let { listOf(it.latitude, it.longitude) }

    /** The device's place gets the marker; a tap moves it; confirm returns the marker's lat/lon. */
    @Test
    fun mapMarkerStartsAtTheCurrentLocationMovesOnTapAndIsConfirmed() {
        // Overrides setUp's Madrid location, so a marker left there would not pass for the
        // device's place.
        server.setDeviceLocation(48.8566, 2.3522)
        // visible() attaches the views, so the map gets the non-zero size that the tap below
        // needs.
        val screen = Robolectric.buildActivity(SelectLocationActivity::class.java).setup().visible().get()
        val confirm = screen.findViewById<View>(R.id.confirmButton)
        assertTrue(waitFor { confirm.isEnabled })
        assertEquals(listOf(48.8566, 2.3522), markerAt(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressView).visibility)

        val map = screen.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        assertTrue(map.width > 0 && map.height > 0)
        tap(map, map.width / 4f, map.height / 4f)
        // The expected point fits a map that spans the whole world linearly: -180 + 360/4 = -90
        // across and 90 - 180/4 = 45 down.
        assertEquals(listOf(45.0, -90.0), markerAt(screen))

        confirm.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // The 0.0 defaults would fail this check if either the lat or the lon extra were missing.
        assertEquals(listOf(45.0, -90.0), listOf(result.getDoubleExtra("lat", 0.0), result.getDoubleExtra("lon", 0.0)))
    }

    /** No location to be had: the error toast, no marker, confirm stays off; back closes with no place. */
    @Test
    fun mapWithoutLocationLeavesConfirmOffAndBackCloses() {
        // With the server down the device location cannot be fetched, so the screen has nothing to
        // mark.
        server.stop()
        serverUp = false
        val screen = Robolectric.buildActivity(SelectLocationActivity::class.java).setup().visible().get()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(ctx.getString(R.string.connectionError), ShadowToast.getTextOfLatestToast())
        // The progress view is hidden after a failure too, not left showing.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressView).visibility)
        assertNull(screen.marker)
        assertFalse(screen.findViewById<View>(R.id.confirmButton).isEnabled)

        // The toolbar's up button is its ImageButton child; first throws if the toolbar has none,
        // and clicking it closes the screen as back would.
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(screen.isFinishing)
        // RESULT_CANCELED is also an activity's code when none was set, so no place goes back to
        // the form.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
