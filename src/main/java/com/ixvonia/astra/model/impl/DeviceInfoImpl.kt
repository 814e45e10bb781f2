/*
 * Implements UserPreferences over two SharedPreferences stores. A private "user_preferences" file
 * holds the time pair, birth date, name, location text, sign id, prediction count and review flag.
 * The default store, keyed by string resources, holds the sign-selected flag. Every read and write
 * is wrapped in a Single or Completable, so storage is only touched on subscription. Many profile
 * getters and setters instead hand this instance to loader or task objects; the typed result of a
 * loader comes from load's unchecked cast.
 */
package com.ixvonia.astra.model.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.notify.SignPredictionHandler
import com.ixvonia.astra.R
import com.ixvonia.astra.model.pojo.Location
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import repository.UserPreferences
import java.util.Date

class DeviceInfoImpl(
    @JvmField val context: Context
) : UserPreferences {

  /**
   * Fetched on each access; the platform returns the same cached instance for a given name, so
   * reads see earlier apply() writes.
   */
  private val preferences: SharedPreferences
    get() = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

  /**
   * The time is stored as "hour,minute"; for example "7,30" emits Pair(7, 30), and an unset key
   * emits (0, 0). A value without a second part, such as "7", makes splitValues[1] throw, which
   * Single.create turns into an error.
   */
  override fun getTime(): Single<Pair<Int, Int>> =
      Single.create { emitter ->
        val storedValue = preferences.getString("time", "0,0")
        val splitValues = storedValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val hour = Integer.parseInt(splitValues[0])
        val minute = Integer.parseInt(splitValues[1])

        emitter.onSuccess(Pair(hour, minute))
      }

  /**
   * Rewrites only the first half of the pair. With "7,30" stored, saveHour(9) writes "9,30", and
   * saveMinute(45) would then write "9,45".
   */
  override fun saveHour(hour: Int): Completable =
      Completable.fromAction { setIntPair("time", hour, 0) }

  override fun saveMinute(minute: Int): Completable =
      Completable.fromAction { setIntPair("time", minute, 1) }

  /**
   * Writes the same "0,0" that getTime falls back to when the key is absent.
   */
  override fun resetTime(): Completable =
      Completable.fromAction { preferences.edit().putString("time", "0,0").apply() }

  /**
   * The same value as getBirthday: fails when no date is stored.
   */
  override fun getBirthDate(): Single<Date> =
      getBirthday()

  /**
   * Stored as epoch milliseconds.
   */
  override fun saveBirthDate(birthDate: Date): Completable =
      Completable.fromAction { preferences.edit().putLong("birth_date", birthDate.time).apply() }

  override fun getName(): Single<String> =
      load(ProfilePreferenceLoader(this, 1))

  override fun saveName(name: String): Completable =
      Completable.fromAction { preferences.edit().putString("name", name).apply() }

  override fun isNameLoaded(): Single<Boolean> =
      Single.create { emitter ->
        val preferenceValue = preferences.getBoolean("is_name_loaded", false)
        emitter.onSuccess(preferenceValue)
      }

  /**
   * Stored as its toString() text in the older store; getLocation reads what setLocation saves.
   */
  override fun saveLocation(location: Location): Completable =
      Completable.fromAction { preferences.edit().putString("location", location.toString()).apply() }

  override fun getLocation(): Single<Location> =
      load(PredictionPreferenceLoader(this, 1))

  /**
   * Emits 0 when no count has been saved.
   */
  override fun getPredictionsCount(): Single<Int> =
      Single.create { emitter ->
        emitter.onSuccess(preferences.getInt("predictions_count", 0))
      }

  /**
   * Emits -1 when no sign id has been saved.
   */
  override fun getSignId(): Single<Int> =
      Single.create { emitter ->
        emitter.onSuccess(preferences.getInt("sign_id", -1))
      }

  /**
   * Both values go in one edit, so they are applied together.
   */
  override fun saveSignAndPredictions(signId: Int, predictions: Int): Completable =
      Completable.fromAction { preferences.edit().putInt("sign_id", signId).putInt("predictions_count", predictions).apply() }

  override fun isReviewed(): Single<Boolean> =
      Single.create { emitter ->
        val reviewed = preferences.getBoolean("reviewed", false)
        emitter.onSuccess(reviewed)
      }

  // Replaces one side of a "first,second" pair stored as a string
  private fun setIntPair(key: String, value: Int, pos: Int) {
    val cachedValue = preferences.getString(key, "0,0")
    val splitValues = cachedValue!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    val first = if (pos == 0) value else Integer.parseInt(splitValues[0])
    val second = if (pos == 1) value else Integer.parseInt(splitValues[1])

    val newValue = "$first,$second"

    // apply() updates the in-memory values at once and writes to disk in the background.
    preferences.edit().putString(key, newValue).apply()
  }

  // The members below keep the profile in the default SharedPreferences under the
  // R.string.*PreferenceKey keys that the settings screen shares; the Java loaders do the work.

  private val defaultPreferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(context)

  /**
   * The cast is unchecked, so a loader that emits a different type fails with ClassCastException
   * only where the value is used.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T : Any> load(body: SingleOnSubscribe<*>): Single<T> =
      Single.create(body as SingleOnSubscribe<T>)

  /**
   * Fails when no birthday is stored, so the first run opens the profile form.
   */
  override fun getBirthday(): Single<Date> =
      load(ProfilePreferenceLoader(this, 2))

  /**
   * Completable.create completes only when the given object signals the emitter; these setters
   * finish solely on its terms.
   */
  override fun setBirthday(birthday: Date): Completable =
      Completable.create(SignPredictionHandler(this, birthday))

  override fun setName(name: String): Completable =
      Completable.create(TextTranslator(this, name))

  override fun setLocation(location: Location): Completable =
      Completable.create(CompositeTask(this, location))

  override fun isDailyPredictionEnabled(): Single<Boolean> =
      load(PredictionPreferenceLoader(this, 0))

  override fun getPredictionNotificationTime(): Single<Pair<Int, Int>> =
      load(ProfilePreferenceLoader(this, 0))

  override fun setPredictionNotificationTime(hour: Int, minute: Int): Completable =
      Completable.create(NotificationTimeSaver(this, hour, minute))

  /**
   * Fails with SignNotSavedException when no sun sign is stored.
   */
  override fun getSunSign(): Single<Int> =
      load(PredictionPreferenceLoader(this, 2))

  /**
   * Fails with SignNotSavedException when no moon sign is stored.
   */
  override fun getMoonSign(): Single<Int> =
      load(ProfilePreferenceLoader(this, 3))

  /**
   * Delegates to getSunSign, so it fails in the same way when no sun sign is stored.
   */
  override fun getSavedSign(): Single<Int> =
      getSunSign()

  /**
   * saveSign and saveSecondarySign differ only in the last argument they pass, 1 or 0.
   */
  override fun saveSign(sign: Int): Completable =
      Completable.create(SignPreferenceTask(this, sign, 1))

  override fun saveSecondarySign(sign: Int): Completable =
      Completable.create(SignPreferenceTask(this, sign, 0))

  /**
   * Emits false until saveSignSelected has run, because nothing here writes false.
   */
  override fun isSignSelected(): Single<Boolean> =
      Single.fromCallable {
        defaultPreferences.getBoolean(context.getString(R.string.signSelectedPreferenceKey), false)
      }

  override fun saveSignSelected(): Completable =
      Completable.fromAction {
        defaultPreferences.edit().putBoolean(context.getString(R.string.signSelectedPreferenceKey), true).apply()
      }
}
