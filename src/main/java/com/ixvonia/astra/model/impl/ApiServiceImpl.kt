/*
 * Implements PredictionService over two HTTP back ends: astroApi for sun and moon signs, weekly
 * predictions, numerology, day numbers and sign matching, and spotifyService for daily prediction
 * text and playlists. Both Retrofit proxies are built lazily on first use, share one OkHttp client
 * and decode JSON with Jackson into small envelope classes. Each public method formats its Date or
 * integer inputs into the query strings its endpoint takes, records context as Crashlytics custom
 * keys, and maps the envelope to its payload. The returned Singles run their requests
 * synchronously on whichever thread subscribes. Daily sun and moon predictions instead go through
 * buildPredictionObservable and PredictionFetcher.
 */
package com.ixvonia.astra.model.impl

import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixvonia.astra.model.pojo.Compatibility
import com.ixvonia.astra.model.pojo.Feature
import com.ixvonia.astra.model.pojo.FeatureItem
import com.ixvonia.astra.model.pojo.Prediction
import com.ixvonia.astra.model.pojo.Sign
import com.ixvonia.astra.model.pojo.SpotifyLists
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import repository.PredictionService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ApiServiceImpl : PredictionService {

  /**
   * One client serves both Retrofit instances, so the logging interceptor sees every request from
   * either service; BASIC level logs only the request and response lines, without headers or
   * bodies.
   */
  val client = OkHttpClient.Builder().apply {
    // The API key travels as a query parameter, so it is masked before the request line is logged
    addInterceptor(HttpLoggingInterceptor { message ->
      Log.i("OkHttp", message.replace(Regex("api_key=[^&\\s]*"), "api_key=***"))
    }.apply { level = HttpLoggingInterceptor.Level.BASIC })
  }.build()

  /**
   * The proxy is built once, on first access, and reused. The base URL can be replaced through the
   * "astro.api.url" system property; otherwise the built-in default is used.
   */
  val astroApi: AstroApiService by lazy {
    Retrofit.Builder().apply {
      baseUrl(System.getProperty("astro.api.url", "https://api.vedicastroapi.com"))
      addConverterFactory(JacksonConverterFactory.create(ObjectMapper()))
      // With the synchronous adapter, each Single executes its HTTP call on the thread that
      // subscribes, so callers must subscribe off Android's main thread.
      addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
      client(client)
    }.build().create(AstroApiService::class.java)
  }

  /**
   * Built the same way as astroApi, except that the base URL is overridable through the
   * "functions.api.url" system property.
   */
  val spotifyService: SpotifyService by lazy {
    Retrofit.Builder().apply {
      baseUrl(System.getProperty("functions.api.url", "https://cloud-functions.example"))
      addConverterFactory(JacksonConverterFactory.create(ObjectMapper()))
      addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
      client(client)
    }.build().create(SpotifyService::class.java)
  }

  interface AstroApiService {

    @GET("json/horoscope/findsunsign")
    fun findSunSign(@Query("dob") date: String, @Query("tob") time: String, @Query("lat") latitude: Double,
        @Query("lon") longitude: Double, @Query("tz") timezone: String, @Query("api_key") apikey: String): Single<SignFinderResponse>

    @GET("json/horoscope/findmoonsign")
    fun findMoonSign(@Query("dob") date: String, @Query("tob") time: String, @Query("lat") latitude: Double,
        @Query("lon") longitude: Double, @Query("tz") timezone: String, @Query("api_key") apikey: String): Single<SignFinderResponse>

    @GET("json/prediction/weeklysun")
    fun getWeeklySun(@Query("zodiac") zodiacId: Int, @Query("show_same") showSame: Boolean,
        @Query("type") type: String, @Query("week") week: String,
        @Query("api_key") apikey: String, @Query("split") splitted: Boolean): Single<PredictionResponse>

    @GET("json/prediction/weeklymoon")
    fun getWeeklyMoon(@Query("zodiac") zodiacId: Int, @Query("show_same") showSame: Boolean,
        @Query("type") type: String, @Query("week") week: String,
        @Query("api_key") apikey: String, @Query("split") splitted: Boolean): Single<PredictionResponse>

    @GET("json/prediction/numerology")
    fun getNumerology(@Query("name") name: String, @Query("date") date: String,
        @Query("api_key") apikey: String): Single<NumerologyResponse>

    /**
     * A leading slash makes Retrofit resolve this path against the host root rather than the base
     * URL's path.
     */
    @GET("/json/prediction/daynumber")
    fun getPersonalDayNumber(@Query("name") name: String, @Query("date") date: String,
        @Query("api_key") apikey: String): Single<PersonalDayNumberResponse>

    @GET("/json/matching/western")
    fun getMatch(@Query("boy_sign") firstSign: Int, @Query("girl_sign") secondSign: Int,
        @Query("api_key") apikey: String): Single<MatchResponse>

  }

  interface SpotifyService {

    @GET("/getPrediction")
    fun getPrediction(@Query("date") date: String, @Query("zodiac") zodiac: Int,
        @Query("type") predictionType: String): Single<FirebasePredictionResponse>

    @GET("/getPlaylists")
    fun getPlaylists(): Single<SpotifyLists>

  }

  /**
   * Unknown JSON fields are ignored, so extra fields do not fail parsing. A missing "response"
   * field leaves the property null, and the callers' !! then fails inside map, which the Single
   * delivers as an error.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  class SignFinderResponse {

    @JsonProperty("response")
    var response: Sign? = null

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class PredictionResponse {

    @JsonProperty("response")
    var response: Prediction? = null

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class FirebasePredictionResponse {

    @JsonProperty("prediction")
    var prediction: String? = null

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class NumerologyResponse {

    @JsonProperty("response")
    var response: Feature? = null

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class PersonalDayNumberResponse {

    @JsonProperty("response")
    var response: FeatureItem? = null

  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class MatchResponse {

    @JsonProperty("response")
    var response: Compatibility? = null

  }

  /**
   * parseDateTime splits the Date into date, time and UTC-offset strings in the device's time
   * zone. The same strings are sent as dob, tob and tz and are stored as Crashlytics keys, so a
   * crash report shows the inputs of the latest call.
   */
  override fun findSunSign(date: Date, latitude: Double, longitude: Double): Single<Sign> {
    val dateTime = parseDateTime(date)
    val parsedDate = dateTime.date
    val parsedTime = dateTime.time
    val parsedTimezone = dateTime.timeZone

    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "findSunSign")
      setCustomKey("date", parsedDate)
      setCustomKey("time", parsedTime)
      setCustomKey("tz", parsedTimezone)
      setCustomKey("latlng", "$latitude,$longitude")
    }

    return astroApi.findSunSign(parsedDate, parsedTime, latitude, longitude, parsedTimezone,
        "YOUR_API_KEY").map { it!!.response!! }
  }

  /**
   * Takes the same inputs and follows the same steps as findSunSign, but calls the moon-sign
   * endpoint.
   */
  override fun findMoonSign(date: Date, latitude: Double, longitude: Double): Single<Sign> {
    val dateTime = parseDateTime(date)
    val parsedDate = dateTime.date
    val parsedTime = dateTime.time
    val parsedTimezone = dateTime.timeZone

    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("date", parsedDate)
      setCustomKey("time", parsedTime)
      setCustomKey("tz", parsedTimezone)
      setCustomKey("latlng", "$latitude,$longitude")
    }

    return astroApi.findMoonSign(parsedDate, parsedTime, latitude, longitude, parsedTimezone,
        "YOUR_API_KEY").map { it!!.response!! }
  }

  /**
   * A predictionType of 1 selects "sun", and any other value selects "moon". Unlike the other
   * endpoints, this date is formatted with dashes (dd-MM-yyyy). A null prediction field makes map
   * fail and the Single report an error.
   */
  override fun getDailyPrediction(zodiac: Int, date: Date,
      predictionType: Int): Single<String> {
    val psDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
    val type = if (predictionType == 1) "sun" else "moon"

    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getDailyPrediction")
      setCustomKey("predictionType", type)
    }

    return spotifyService.getPrediction(psDate, zodiac, type).map { it.prediction!! }
  }

  /**
   * The two sign numbers are passed unchanged as the boy_sign and girl_sign query parameters.
   */
  override fun getMatch(firstSign: Int, secondSign: Int): Single<Compatibility> {
    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getMatch")
      setCustomKey("firstSign", firstSign.toString())
      setCustomKey("secondSign", secondSign.toString())
    }

    return astroApi.getMatch(firstSign, secondSign, "YOUR_API_KEY")
        .map { it!!.response!! }
  }

  /**
   * Both daily variants differ only in the type string they hand to buildPredictionObservable.
   */
  override fun getDailyMoonPrediction(zodiac: Int, date: Date): Single<Prediction> =
      buildPredictionObservable(date, zodiac, "dailymoon")

  override fun getDailySunPrediction(zodiac: Int, date: Date): Single<Prediction> =
      buildPredictionObservable(date, zodiac, "dailysun")

  /**
   * A week of 1 maps to "thisweek", and every other value (0, 2, negative) maps to "nextweek".
   * show_same, type and split are fixed at true, "big" and false.
   */
  override fun getWeeklySun(zodiac: Int, week: Int): Single<Prediction> {
    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getWeeklySun")
      setCustomKey("zodiac", zodiac.toString())
      setCustomKey("week", week.toString())
    }

    val weekStr = if (week == 1) "thisweek" else "nextweek"

    return astroApi.getWeeklySun(zodiac, true, "big", weekStr, "YOUR_API_KEY", false)
        .map { it!!.response!! }
  }

  /**
   * Same mapping and fixed parameters as getWeeklySun, against the weekly moon endpoint.
   */
  override fun getWeeklyMoon(zodiac: Int, week: Int): Single<Prediction> {
    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getWeeklyMoon")
      setCustomKey("zodiac", zodiac.toString())
      setCustomKey("week", week.toString())
    }

    val weekStr = if (week == 1) "thisweek" else "nextweek"

    return astroApi.getWeeklyMoon(zodiac, true, "big", weekStr, "YOUR_API_KEY", false)
        .map { it!!.response!! }
  }

  /**
   * The date is sent as dd/MM/yyyy. The result is whatever the Feature payload's getFullList
   * returns.
   */
  override fun getNumerology(name: String, date: Date): Single<List<FeatureItem?>> {
    val psDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)

    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getNumerology")
      setCustomKey("name", name)
      setCustomKey("date", psDate)
    }

    return astroApi.getNumerology(name, psDate, "YOUR_API_KEY")
        .map { it!!.response!!.getFullList() }
  }

  /**
   * Sends the same dd/MM/yyyy date format as getNumerology.
   */
  override fun getPersonalDayNumber(name: String, date: Date): Single<FeatureItem> {
    val psDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)

    FirebaseCrashlytics.getInstance().apply {
      setCustomKey("service", "getPersonalDayNumber")
      setCustomKey("name", name)
      setCustomKey("date", date.toString())
    }

    return astroApi.getPersonalDayNumber(name, psDate, "YOUR_API_KEY")
        .map { it!!.response!! }
  }

  /**
   * Passed straight through, with no Crashlytics keys and no mapping.
   */
  override fun getPlaylists(): Single<SpotifyLists> =
      spotifyService.getPlaylists()

  /**
   * Asks the daily prediction endpoint for the sign and date; PredictionFetcher fills the
   * Prediction.
   */
  fun buildPredictionObservable(date: Date, zodiac: Int, type: String): Single<Prediction> {
    // The date string and the Prediction are created once per call, outside Single.create. Every
    // subscription to the same returned Single therefore reuses this one Prediction instance.
    val psDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)
    val result = Prediction()

    // Unlike the other methods, the Crashlytics keys here are set on each subscription, not when
    // the method is called.
    return Single.create { emitter ->
      FirebaseCrashlytics.getInstance().apply {
        setCustomKey("service", type)
        setCustomKey("zodiac", zodiac.toString())
        setCustomKey("date", psDate)
      }

      // Completion of the Single depends on the emitter handed over here; Single.create emits
      // nothing by itself.
      PredictionFetcher(type, zodiac, psDate, result, date).subscribe(emitter)
    }
  }

  /**
   * SimpleDateFormat uses the device's default time zone, so the date, time and offset all
   * describe the same local moment.
   */
  fun parseDateTime(date: Date): DateParsedDate {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    val parsedDate = dateFormat.format(date)
    val parsedTime = timeFormat.format(date)

    val rawOffset: Int
    // The offset comes from the device's default time zone, at the given date, so daylight saving
    // in force then is included.
    val calendar = Calendar.getInstance()
    calendar.run {
      time = date
      rawOffset = timeZone.getOffset(date.time)
    }

    // Raw offset is in milliseconds; convert it to hours
    val parsedTZ = rawOffset / 1000f / 60f / 60f

    // Whole-hour offsets print as integers and others with two decimals. For example, 7200000 ms
    // gives 2.0, which prints "2"; 19800000 ms gives 5.5, which prints "5.50"; -12600000 ms gives
    // -3.5, where -3.5 % 1 is -0.5, so it prints "-3.50". Locale.US keeps the dot as the decimal
    // separator.
    val localeParsedTimeZone = if (parsedTZ % 1 == 0f)
      parsedTZ.toInt().toString()
    else
      String.format(Locale.US, "%.2f", parsedTZ)

    return DateParsedDate(parsedDate, parsedTime, localeParsedTimeZone)
  }

  /**
   * Holds the dd/MM/yyyy date, the HH:mm time and the offset in hours, as text.
   */
  data class DateParsedDate(
      val date: String,
      val time: String,
      val timeZone: String
  )

}
