/*
 * Declares the remote astrology calls, each a Single that emits one reply or one error. Sun and
 * moon signs come from a birth date and coordinates. Predictions take an int sign code and a date
 * or week, matches take two codes, and numerology takes a name and a date.
 */
package repository;

import com.ixvonia.astra.model.pojo.Compatibility;
import com.ixvonia.astra.model.pojo.FeatureItem;
import com.ixvonia.astra.model.pojo.Prediction;
import com.ixvonia.astra.model.pojo.Sign;
import com.ixvonia.astra.model.pojo.SpotifyLists;

import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.List;

/**
 * The remote astrology service.
 */
public interface PredictionService {

    Single<Sign> findSunSign(Date date, double latitude, double longitude);

    Single<Sign> findMoonSign(Date date, double latitude, double longitude);

    /** predictionType 1 asks for the sun text, any other value for the moon text. */
    Single<String> getDailyPrediction(int zodiac, Date date, int predictionType);

    /**
     * Both arguments are int sign codes of the same kind the prediction calls take.
     */
    Single<Compatibility> getMatch(int firstSign, int secondSign);

    Single<Prediction> getDailyMoonPrediction(int zodiac, Date date);

    Single<Prediction> getDailySunPrediction(int zodiac, Date date);

    /** week 1 is this week, any other value next week. */
    Single<Prediction> getWeeklySun(int zodiac, int week);

    Single<Prediction> getWeeklyMoon(int zodiac, int week);

    /**
     * Gives several FeatureItems for a name and a date, where getPersonalDayNumber gives just one.
     */
    Single<List<FeatureItem>> getNumerology(String name, Date date);

    Single<FeatureItem> getPersonalDayNumber(String name, Date date);

    Single<SpotifyLists> getPlaylists();
}
