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
import u3.Priority
import java.io.StringReader
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch

/** The copied library internals the app carries, called as their library callers call them. */
@RunWith(RobolectricTestRunner::class)
class CopiedInternalsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun json(text: String) = JsonReader(StringReader(text))

    private fun failure(call: () -> Any?) = runCatching(call).exceptionOrNull()

    @Test
    fun readersParseTheirJsonEntries() {
        val entry = FileContentsReader.DEFAULT.parse(json("""{"filename":"a.txt","x":[1],"contents":"aGVsbG8="}""")) as AutoValue_CrashlyticsReport_FilesPayload_File
        assertEquals("a.txt" to "hello", entry.filename to String(entry.contents))
        assertEquals("Missing required properties: filename contents", failure { FileContentsReader.ERROR.parse(json("{}")) }!!.message)
        assertEquals(mapOf("pid" to 7L, "name" to "main"), TransportContextReader.DEFAULT.parse(json("""{"pid":7,"name":"main"}""")))
    }

    @Test
    fun combinersPairTheBirthDateWithTheLocation() {
        val date = Date(631152000000L)
        val place = Location(40.4, -3.7)
        for (combiner in listOf<BiFunction<*, *, *>>(FileContentsReader.DEFAULT, TransportContextReader.DEFAULT,
                DatePairCreator.INSTANCE, ReviewFlowListener.defaultInstance)) {
            @Suppress("UNCHECKED_CAST")
            val pair = Single.zip(Single.just<Any>(date), Single.just<Any>(place), combiner as BiFunction<Any, Any, Any>).blockingGet()
            assertEquals(date to place, if (pair is ValuePair<*, *>) pair.first to pair.second else pair)
        }
        for (combine in listOf({ FileContentsReader.DEFAULT.combine(date, null) }, { TransportContextReader.DEFAULT.combine(date, null) },
                { DatePairCreator.INSTANCE.h(date, null) }, { ReviewFlowListener.defaultInstance.h(date, null) })) {
            assertTrue(failure(combine) is NullPointerException)
        }
    }

    private fun event(name: String, payload: String, metadata: Map<String, String> = emptyMap()): x3.e_2 =
        x3.a_2.b_2().f(name).e(1000L).g(2000L).d(x3.d_2(u3.a_2("json"), payload.toByteArray())).apply { f = HashMap(metadata) }.b()

    /** DatabaseStep, CompositeTask, SignPredictionHandler, TextTranslator, TransportContextReader and
     *  CallbackAdapter kind 16, through the data transport event store on SQLite. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun transportTablesAreWrittenAndReadBack() {
        val store = c4.l_2(SQLiteDatabase.create(null), c4.EventStoreConfig(200, 4, 1L shl 20))
        val context = x3.h_2("cct", byteArrayOf(1, 2), Priority.DEFAULT)
        val idle = x3.h_2("cct", null, Priority.HIGHEST)
        assertFalse(store.E(context))
        val small = store.D(context, event("small", "hi", mapOf("sign" to "leo", "day" to "1")))
        val large = store.D(context, event("large", "0123456789"))
        assertEquals(true to false, store.E(context) to store.E(idle))
        assertEquals(3L, store.b().compileStatement("SELECT count(*) FROM event_payloads").simpleQueryForLong())

        val batch = store.q(context).toList()
        assertEquals(listOf(small.b(), large.b()), batch.map { it.b() })
        assertEquals(listOf("hi", "0123456789"), batch.map { String(it.a().d().b) })
        assertEquals(listOf(mapOf("sign" to "leo", "day" to "1"), emptyMap()), batch.map { it.a().b() })
        assertEquals(listOf(Priority.DEFAULT), store.z().map { it.d() })

        val uploader = b4.h_2(store)
        assertEquals(true, store.dispatch(TextTranslator(uploader, context) as d4.b_2.a_2<Any>))
        assertEquals(2, (store.dispatch(CompositeTask(uploader, context) as d4.b_2.a_2<Any>) as Iterable<*>).count())
        val scheduler = b4.WorkScheduler()
        store.dispatch(DatabaseStep(a4.b_2(scheduler, store), idle, event("later", "x")) as d4.b_2.a_2<Any>)
        assertEquals(listOf(idle), scheduler.scheduledContexts)
        assertEquals(listOf("later"), store.q(idle).map { it.a().g() })
        store.j(store.q(context))
        assertEquals(listOf(Priority.HIGHEST), store.z().map { it.d() })
        store.b().close()

        val full = c4.l_2(SQLiteDatabase.create(null), c4.EventStoreConfig(200, 4, 1))
        assertNull(full.D(context, event("small", "hi")))
        assertFalse(full.E(context))
        full.b().close()
    }

    @Test
    fun deviceTypeResolverReadsFeaturesCursorsAndTabIcons() {
        val resolver = DeviceTypeResolver.defaultInstance
        assertEquals("", resolver.extract(app))
        for ((feature, type) in listOf("automotive" to "auto", "watch" to "watch", "television" to "tv")) {
            shadowOf(app.packageManager).setSystemFeature("android.hardware.type.$feature", true)
            assertEquals(type, resolver.extract(app))
        }
        val cursor = MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
        assertEquals(listOf(true, false), listOf(resolver.apply(cursor), resolver.apply(cursor)))

        val tabs = TabLayout(ContextThemeWrapper(app, R.style.Theme_Astra))
        val icons = (0..1).map { position ->
            (tabs.newTab().also { resolver.onConfigureTab(it, position) }.icon as BitmapDrawable).bitmap
        }
        val logo = (AppCompatResources.getDrawable(app, R.drawable.ic_logo) as BitmapDrawable).bitmap
        val heart = (AppCompatResources.getDrawable(app, R.drawable.ic_heart) as BitmapDrawable).bitmap
        assertEquals(listOf(true, true, false), listOf(icons[0].sameAs(logo), icons[1].sameAs(heart), icons[1].sameAs(logo)))
    }

    @Test
    fun multiTaskRunnableStartsTheCarouselMidRangeOnTheFirstItem() {
        val carousel = ImageCarousel(app)
        val scrolls = mutableListOf<Pair<Int, Int>>()
        carousel.recyclerView.layoutManager = object : CarouselLinearLayoutManager(app, RecyclerView.HORIZONTAL, false) {
            override fun scrollToPositionWithOffset(position: Int, offset: Int) {
                scrolls += position to offset
            }
        }
        MultiTaskRunnable(carousel).run()
        assertFalse(carousel.d0)
        carousel.carouselType = CarouselType.SHOWCASE
        carousel.setCarouselListener(object : CarouselListener {
            override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
                ViewBinding { View(app).apply { layoutParams = RecyclerView.LayoutParams(600, 300) } }
            override fun onBindViewHolder(binding: ViewBinding, item: CarouselItem, position: Int) {}
            override fun onClick(position: Int, carouselItem: CarouselItem) {}
            override fun onLongClick(position: Int, dataObject: CarouselItem) {}
        })
        carousel.setData(List(12) { CarouselItem("sign$it") })
        carousel.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        carousel.layout(0, 0, 1080, 300)
        scrolls.clear()
        MultiTaskRunnable(carousel).run()
        val (position, offset) = scrolls.single()
        assertEquals(0, position % 12)
        assertTrue(position in Int.MAX_VALUE / 2 - 11..Int.MAX_VALUE / 2)
        assertEquals(1080 / 2 - 600 / 2, offset)
        assertTrue(carousel.d0)
    }

    @Test
    fun multiTaskRunnableGeneratesTheInstallationIdOnce() {
        val installations = FirebaseInstallations(FirebaseApp(app))
        MultiTaskRunnable(installations).run()
        val first = installations.persistedInstallation.readPersistedInstallationEntryValue()
        assertEquals(22, first.firebaseInstallationId.length)
        assertEquals(RegistrationStatus.REGISTERED, first.registrationStatus)
        MultiTaskRunnable(installations).run()
        assertEquals(first.firebaseInstallationId, installations.persistedInstallation.readPersistedInstallationEntryValue().firebaseInstallationId)
    }

    @Test
    fun scheduledReportCompletesItsTaskAndTheContinuationReleasesTheLatch() {
        val source = TaskCompletionSource<Any?>()
        val report = CrashlyticsReportWithSessionId(CrashlyticsReport(mapOf("k" to "v")), "session")
        SignPredictionHandler(source, report).b(null)
        SignPredictionHandler(source, report).b(IllegalStateException("late"))
        assertSame(report, source.task.result)
        val latch = CountDownLatch(1)
        source.task.continueWith({ it.run() }, CallbackAdapter(latch))
        assertEquals(0L, latch.count)
    }

    @Test
    fun compositeDeferredHandlerHandsTheProviderToBothHandlersInTurn() {
        val provider = object : Provider<Any?> {}
        val calls = mutableListOf<Pair<String, Any?>>()
        val first = Deferred.DeferredHandler<Any?> { calls += "first" to it }
        val second = Deferred.DeferredHandler<Any?> { calls += "second" to it }
        CompositeTask(first, second).handle(provider)
        ReviewFlowListener.defaultInstance.handle(provider)
        assertEquals(listOf("first" to provider, "second" to provider), calls)
    }

    @Test
    fun nextTimeMapperGivesTheNextOccurrenceOfTheHourAndMinute() {
        for (shiftMinutes in listOf(-1, -90, 90)) {
            val now = Calendar.getInstance()
            val at = (now.clone() as Calendar).apply { add(Calendar.MINUTE, shiftMinutes) }
            val hourMinute = at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE)
            val next = (NextTimeMapper.NEXT_TIME.a(hourMinute) as Single<*>).blockingGet() as Date
            val nextAt = Calendar.getInstance().apply { time = next }
            assertEquals(hourMinute, nextAt.get(Calendar.HOUR_OF_DAY) to nextAt.get(Calendar.MINUTE))
            assertTrue(next.time - now.timeInMillis in 0..24L * 3600 * 1000)
        }
    }

    @Test
    fun predictionMapperMapsTheStoredRowToItsText() {
        val row = Single.just(DailyPrediction("Leo: a bright day", "16/12/2026"))
        assertEquals("Leo: a bright day", row.map(PredictionMapper.predictionValue).blockingGet())
        val report = CrashlyticsReport(mapOf("pid" to "7", "name" to "main"))
        assertEquals("""{"pid":"7","name":"main"}""", String(PredictionMapper.bytesMapper.a(report) as ByteArray))
    }
}
