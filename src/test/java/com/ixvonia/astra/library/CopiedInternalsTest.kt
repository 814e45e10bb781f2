/*
 * Runs the app's library helpers under Robolectric against real library objects: JSON readers,
 * RxJava combiners, the data transport SQLite event store and its critical sections, a device-type
 * resolver that also configures tab icons, carousel and installation runnables, a Crashlytics task
 * handler, deferred handlers and two RxJava mappers. Each test builds its own inputs and shares
 * only the Robolectric application and three small helpers for JSON readers, captured failures and
 * events. The store test depends on its call order: it persists, loads and runs critical sections
 * on one store before recording success, and the final active-context check relies on that order.
 */
package com.ixvonia.astra.library

import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.util.JsonReader
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.astra.presenter.FileContentsReader
import app.astra.presenter.TransportContextReader
import app.astrology.ui.DeviceTypeResolver
import app.astrology.ui.MultiTaskRunnable
import app.callback.CallbackAdapter
import app.notify.*
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.android.material.tabs.TabLayout
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.CompositeTask
import com.ixvonia.astra.model.impl.TextTranslator
import com.ixvonia.astra.model.pojo.DailyPrediction
import com.ixvonia.astra.model.pojo.Location
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.imaginativeworld.whynotimagecarousel.ImageCarousel
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import org.imaginativeworld.whynotimagecarousel.model.CarouselType
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tuples.ValuePair
import java.io.StringReader
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch

/** The copied library internals the app carries, called as their library callers call them. */
@RunWith(RobolectricTestRunner::class)
class CopiedInternalsTest {
    /**
     * Robolectric's application, shared by the resolver, tab, carousel and installation tests;
     * system features set on its package manager stay set for the rest of that test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Wraps literal JSON in an android.util.JsonReader positioned before the first token, which is
     * the state the readers' parse methods start from.
     */
    private fun json(text: String) = JsonReader(StringReader(text))

    /**
     * Runs the call and returns what it threw, or null if it returned normally, so a test can
     * assert on an exception's type or message without try/catch.
     */
    private fun failure(call: () -> Any?) = runCatching(call).exceptionOrNull()

    @Test
    fun readersParseTheirJsonEntries() {
        // The unknown "x" array must be skipped rather than fail the parse; the cast requires the
        // reader to build a Crashlytics file entry whose contents text is turned into bytes.
        val entry = FileContentsReader.DEFAULT.parse(json("""{"filename":"a.txt","x":[1],"contents":"aGVsbG8="}""")) as AutoValue_CrashlyticsReport_FilesPayload_File
        assertEquals("a.txt" to "hello", entry.filename to String(entry.contents))
        // Parsed through the ERROR instance, an empty object must fail, and the message must list
        // filename and then contents as missing.
        assertEquals("Missing required properties: filename contents", failure { FileContentsReader.ERROR.parse(json("{}")) }!!.message)
        // JSON numbers come back as Long and strings as String, in a plain map keyed by field
        // name.
        assertEquals(mapOf("pid" to 7L, "name" to "main"), TransportContextReader.DEFAULT.parse(json("""{"pid":7,"name":"main"}""")))
    }

    @Test
    fun combinersPairTheBirthDateWithTheLocation() {
        val date = Date(631152000000L)
        val place = Location(40.4, -3.7)
        // Each object is used as an RxJava BiFunction; zip calls it once with the date first and
        // the place second, so the result must hold them in that order.
        for (combiner in listOf<BiFunction<*, *, *>>(FileContentsReader.DEFAULT, TransportContextReader.DEFAULT,
                DatePairCreator.INSTANCE, ReviewFlowListener.defaultInstance)) {
            @Suppress("UNCHECKED_CAST")
            val pair = Single.zip(Single.just<Any>(date), Single.just<Any>(place), combiner as BiFunction<Any, Any, Any>).blockingGet()
            // Some combiners return a tuples ValuePair and others a Kotlin Pair, so a ValuePair is
            // converted first and one assertion covers both.
            assertEquals(date to place, if (pair is ValuePair<*, *>) pair.first to pair.second else pair)
        }
        // A null second argument must raise NullPointerException on every combine and apply path,
        // so none of them builds a pair that holds null.
        for (combine in listOf({ FileContentsReader.DEFAULT.combine(date, null) }, { TransportContextReader.DEFAULT.combine(date, null) },
                { DatePairCreator.INSTANCE.apply(date, null) }, { ReviewFlowListener.defaultInstance.apply(date, null) })) {
            assertTrue(failure(combine) is NullPointerException)
        }
    }

    /**
     * Builds an event with fixed event and uptime millis, a json-encoded payload and a HashMap
     * copy of the metadata; the copy keeps the caller's map separate from the built event.
     */
    private fun event(name: String, payload: String, metadata: Map<String, String> = emptyMap()): EventInternal =
        AutoValue_EventInternal.Builder().setTransportName(name).setEventMillis(1000L).setUptimeMillis(2000L)
            .setEncodedPayload(EncodedPayload(Encoding("json"), payload.toByteArray())).apply { autoMetadata = HashMap(metadata) }.build()

    /** DatabaseStep, CompositeTask, SignPredictionHandler, TextTranslator, TransportContextReader and
     *  CallbackAdapter kind 16, through the data transport event store on SQLite. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun transportTablesAreWrittenAndReadBack() {
        // In-memory SQLite database; the store at the end of the test reuses this config but
        // lowers the third value to 1, and persisting then fails.
        val store = SQLiteEventStore(SQLiteDatabase.create(null), EventStoreConfig(200, 4, 1L shl 20))
        // Both contexts use the same backend name but differ in extras and priority, so the store
        // treats them as separate contexts; idle has no events until the DatabaseStep section
        // below.
        val context = TransportContext("cct", byteArrayOf(1, 2), Priority.DEFAULT)
        val idle = TransportContext("cct", null, Priority.HIGHEST)
        assertFalse(store.hasPendingEventsFor(context))
        // The metadata is stored with the event and must come back later as the same map.
        val small = store.persist(context, event("small", "hi", mapOf("sign" to "leo", "day" to "1")))
        val large = store.persist(context, event("large", "0123456789"))
        assertEquals(true to false, store.hasPendingEventsFor(context) to store.hasPendingEventsFor(idle))
        // Two persisted events give three payload rows, so at least one event's payload spans more
        // than one row; the count pins that split.
        assertEquals(3L, store.db.compileStatement("SELECT count(*) FROM event_payloads").simpleQueryForLong())

        // loadBatch must return the events in persist order, with their ids, payload bytes and
        // metadata intact; the large event carries empty metadata.
        val batch = store.loadBatch(context).toList()
        assertEquals(listOf(small.id, large.id), batch.map { it.id })
        assertEquals(listOf("hi", "0123456789"), batch.map { String(it.event.encodedPayload.bytes) })
        assertEquals(listOf(mapOf("sign" to "leo", "day" to "1"), emptyMap()), batch.map { it.event.autoMetadata })
        // Only the context with pending events is active, and its DEFAULT priority identifies it.
        assertEquals(listOf(Priority.DEFAULT), store.loadActiveContexts().map { it.priority })

        // Uploader wraps this store; each critical section below runs inside the store's own
        // synchronization.
        val uploader = Uploader(store)
        // TextTranslator must answer true for the context that has pending events, and
        // CompositeTask must return its two pending events.
        assertEquals(true, store.runCriticalSection(TextTranslator(uploader, context) as CriticalSection<Any>))
        assertEquals(2, (store.runCriticalSection(CompositeTask(uploader, context) as CriticalSection<Any>) as Iterable<*>).count())
        val scheduler = WorkScheduler()
        // DatabaseStep goes through DefaultScheduler with the idle context; the checks below
        // require it to schedule that context once with WorkScheduler and to persist the later
        // event under it.
        store.runCriticalSection(DatabaseStep(DefaultScheduler(scheduler, store), idle, event("later", "x")) as CriticalSection<Any>)
        assertEquals(listOf(idle), scheduler.scheduledContexts)
        assertEquals(listOf("later"), store.loadBatch(idle).map { it.event.transportName })
        // Recording success for the context's batch removes those events, which leaves idle, at
        // HIGHEST priority, as the only active context.
        store.recordSuccess(store.loadBatch(context))
        assertEquals(listOf(Priority.HIGHEST), store.loadActiveContexts().map { it.priority })
        store.db.close()

        // Same config with the third value cut to 1: persist returns null and nothing becomes
        // pending, so a rejected event leaves no trace in the store.
        val full = SQLiteEventStore(SQLiteDatabase.create(null), EventStoreConfig(200, 4, 1))
        assertNull(full.persist(context, event("small", "hi")))
        assertFalse(full.hasPendingEventsFor(context))
        full.db.close()
    }

    @Test
    fun deviceTypeResolverReadsFeaturesCursorsAndTabIcons() {
        val resolver = DeviceTypeResolver.defaultInstance
        assertEquals("", resolver.extract(app))
        // Features are switched on one after another and never switched off, so each expected type
        // also shows which one wins when several are on: television beats watch, and watch beats
        // automotive.
        for ((feature, type) in listOf("automotive" to "auto", "watch" to "watch", "television" to "tv")) {
            shadowOf(app.packageManager).setSystemFeature("android.hardware.type.$feature", true)
            assertEquals(type, resolver.extract(app))
        }
        // The same single-row cursor must give true and then false, so the first apply call
        // changes what the second one sees.
        val cursor = MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
        assertEquals(listOf(true, false), listOf(resolver.apply(cursor), resolver.apply(cursor)))

        // TabLayout is built with the app theme wrapped around the context, because its material
        // attributes must resolve from a theme.
        val tabs = TabLayout(ContextThemeWrapper(app, R.style.Theme_Astra))
        // onConfigureTab sets each new tab's icon by its position; the bitmaps are compared with
        // sameAs because the drawables are separate instances.
        val icons = (0..1).map { position ->
            (tabs.newTab().also { resolver.onConfigureTab(it, position) }.icon as BitmapDrawable).bitmap
        }
        val logo = (AppCompatResources.getDrawable(app, R.drawable.ic_logo) as BitmapDrawable).bitmap
        val heart = (AppCompatResources.getDrawable(app, R.drawable.ic_heart) as BitmapDrawable).bitmap
        // Position 0 must get the logo and position 1 the heart; the false check shows that sameAs
        // really tells the two images apart.
        assertEquals(listOf(true, true, false), listOf(icons[0].sameAs(logo), icons[1].sameAs(heart), icons[1].sameAs(logo)))
    }

    @Test
    fun multiTaskRunnableStartsTheCarouselMidRangeOnTheFirstItem() {
        val carousel = ImageCarousel(app)
        val scrolls = mutableListOf<Pair<Int, Int>>()
        // This layout manager records scrollToPositionWithOffset calls instead of scrolling, so
        // the test sees exactly the position and offset the runnable asks for.
        carousel.recyclerView.layoutManager = object : CarouselLinearLayoutManager(app, RecyclerView.HORIZONTAL, false) {
            override fun scrollToPositionWithOffset(position: Int, offset: Int) {
                scrolls += position to offset
            }
        }
        // With no data, listener or layout yet, running must not mark a start position.
        MultiTaskRunnable(carousel).run()
        assertFalse(carousel.startPositionSet)
        // SHOWCASE type with 600-pixel items in a 1080-pixel carousel is the setup in which the
        // offset centres the item.
        carousel.carouselType = CarouselType.SHOWCASE
        carousel.setCarouselListener(object : CarouselListener {
            override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
                ViewBinding { View(app).apply { layoutParams = RecyclerView.LayoutParams(600, 300) } }
            override fun onBindViewHolder(binding: ViewBinding, item: CarouselItem, position: Int) {}
            override fun onClick(position: Int, carouselItem: CarouselItem) {}
            override fun onLongClick(position: Int, dataObject: CarouselItem) {}
        })
        // Twelve items, so position % 12 gives the item index and 0 means the first item.
        carousel.setData(List(12) { CarouselItem("sign$it") })
        carousel.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1080, 300)
        // Measure and layout may scroll as well, so the list is cleared to keep only what the
        // runnable requests.
        scrolls.clear()
        MultiTaskRunnable(carousel).run()
        val (position, offset) = scrolls.single()
        assertEquals(0, position % 12)
        // Int.MAX_VALUE / 2 is 1073741823, and the largest multiple of 12 at or below it is
        // 1073741820, so the first item must start near the middle of the virtual range, within
        // one cycle of 12.
        assertTrue(position in Int.MAX_VALUE / 2 - 11..Int.MAX_VALUE / 2)
        // (1080 − 600) / 2 = 240 puts the 600-pixel item in the centre of the 1080-pixel width.
        assertEquals(1080 / 2 - 600 / 2, offset)
        assertTrue(carousel.startPositionSet)
    }

    @Test
    fun multiTaskRunnableGeneratesTheInstallationIdOnce() {
        // FirebaseInstallations built on a fresh FirebaseApp; its persisted entry is read directly
        // to see what each run stored.
        val installations = FirebaseInstallations(FirebaseApp(app))
        MultiTaskRunnable(installations).run()
        val first = installations.persistedInstallation.readPersistedInstallationEntryValue()
        assertEquals(22, first.firebaseInstallationId.length)
        assertEquals(RegistrationStatus.REGISTERED, first.registrationStatus)
        // A second run must reuse the persisted id rather than generate a new one.
        MultiTaskRunnable(installations).run()
        assertEquals(first.firebaseInstallationId, installations.persistedInstallation.readPersistedInstallationEntryValue().firebaseInstallationId)
    }

    @Test
    fun scheduledReportCompletesItsTaskAndTheContinuationReleasesTheLatch() {
        val source = TaskCompletionSource<Any?>()
        val report = CrashlyticsReportWithSessionId(CrashlyticsReport(mapOf("k" to "v")), "session")
        // Both handlers share the completion source; the second one receives an exception, yet the
        // task must still end up holding the report itself.
        SignPredictionHandler(source, report).b(null)
        SignPredictionHandler(source, report).b(IllegalStateException("late"))
        assertSame(report, source.task.result)
        val latch = CountDownLatch(1)
        // The executor runs each task inline, so CallbackAdapter has already run when continueWith
        // returns and the latch is already at zero.
        source.task.continueWith({ it.run() }, CallbackAdapter(latch))
        assertEquals(0L, latch.count)
    }

    @Test
    fun compositeDeferredHandlerHandsTheProviderToBothHandlersInTurn() {
        // An empty Provider that serves only as an identity to pass along.
        val provider = object : Provider<Any?> {}
        val calls = mutableListOf<Pair<String, Any?>>()
        val first = Deferred.DeferredHandler<Any?> { calls += "first" to it }
        val second = Deferred.DeferredHandler<Any?> { calls += "second" to it }
        // CompositeTask must pass the same provider to first and then to second;
        // ReviewFlowListener's handle runs too and must add nothing to calls.
        CompositeTask(first, second).handle(provider)
        ReviewFlowListener.defaultInstance.handle(provider)
        assertEquals(listOf("first" to provider, "second" to provider), calls)
    }

    @Test
    fun nextTimeMapperGivesTheNextOccurrenceOfTheHourAndMinute() {
        // Shifts of one and ninety minutes into the past and ninety into the future: past times
        // must roll over to the next day, the future one must stay on today, and every result must
        // fall within 24 hours from now.
        for (shiftMinutes in listOf(-1, -90, 90)) {
            val now = Calendar.getInstance()
            val at = (now.clone() as Calendar).apply { add(Calendar.MINUTE, shiftMinutes) }
            val hourMinute = at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE)
            // NEXT_TIME takes a Pair of hour and minute and returns a Single of Date, hence the
            // casts.
            val next = (NextTimeMapper.NEXT_TIME.apply(hourMinute) as Single<*>).blockingGet() as Date
            val nextAt = Calendar.getInstance().apply { time = next }
            assertEquals(hourMinute, nextAt.get(Calendar.HOUR_OF_DAY) to nextAt.get(Calendar.MINUTE))
            assertTrue(next.time - now.timeInMillis in 0..24L * 3600 * 1000)
        }
    }

    @Test
    fun predictionMapperMapsTheStoredRowToItsText() {
        val row = Single.just(DailyPrediction("Leo: a bright day", "16/12/2026"))
        // The row's date text is dropped; only the prediction text comes through.
        assertEquals("Leo: a bright day", row.map(PredictionMapper.predictionValue).blockingGet())
        val report = CrashlyticsReport(mapOf("pid" to "7", "name" to "main"))
        // bytesMapper serialises the report's map to JSON bytes, keeping the key order and quoting
        // the string values.
        assertEquals("""{"pid":"7","name":"main"}""", String(PredictionMapper.bytesMapper.apply(report) as ByteArray))
    }
}
