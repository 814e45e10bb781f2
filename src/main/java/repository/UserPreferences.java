/*
 * Declares the saved profile and settings as Rx calls: reads are Singles and writes are
 * Completables, so callers chain them and choose their own threads. Several stored values have two
 * names, such as getBirthday and getBirthDate, or getSunSign, getSavedSign and saveSign. Some
 * reads fail when nothing is saved and others fall back to a default, as the note on each one
 * says.
 */
package repository;

import com.ixvonia.astra.model.pojo.Location;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

import kotlin.Pair;

/**
 * The user's profile and settings: birth data, name, place, signs and the daily notification.
 * A Java interface, so Kotlin callers may read the getters as properties (preferences.name).
 */
public interface UserPreferences {

    /** Fails when no birthday has been saved, so the first run opens the profile form. */
    Single<Date> getBirthday();

    /** The same value as getBirthday. */
    Single<Date> getBirthDate();

    /**
     * Completes once the date is stored; from then on getBirthday emits it instead of failing.
     */
    Completable setBirthday(Date birthday);

    /** Fails when no name has been saved. */
    Single<String> getName();

    Completable setName(String name);

    /** Fails when no place has been saved. */
    Single<Location> getLocation();

    Completable setLocation(Location location);

    /** True when nothing was saved yet. */
    Single<Boolean> isDailyPredictionEnabled();

    /** (hour, minute); 9:00 when nothing was saved yet. */
    Single<Pair<Integer, Integer>> getPredictionNotificationTime();

    /**
     * Hour and minute are passed as separate ints, and getPredictionNotificationTime returns them
     * in the same order as a Pair.
     */
    Completable setPredictionNotificationTime(int hour, int minute);

    /** Fails with app.astra.presenter.SignNotSavedException when unset. */
    Single<Integer> getSunSign();

    /** Fails with app.astra.presenter.SignNotSavedException when unset. */
    Single<Integer> getMoonSign();

    /** The sun sign, as the notification reads it. */
    Single<Integer> getSavedSign();

    /** Saves the sun sign. */
    Completable saveSign(int sign);

    /** Saves the moon sign. */
    Completable saveSecondarySign(int sign);

    /** False until saveSignSelected was called. */
    Single<Boolean> isSignSelected();

    Completable saveSignSelected();

    Single<Pair<Integer, Integer>> getTime();

    Completable saveHour(int hour);

    Completable saveMinute(int minute);

    Completable resetTime();

    Completable saveBirthDate(Date birthDate);

    Completable saveName(String name);

    Single<Boolean> isNameLoaded();

    Completable saveLocation(Location location);

    Single<Integer> getPredictionsCount();

    Single<Integer> getSignId();

    Completable saveSignAndPredictions(int signId, int predictions);

    Single<Boolean> isReviewed();
}
