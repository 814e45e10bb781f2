package app.data;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The DailyPrediction table. persistence.DailyPredictionDao is the name the database hands out; it
 * adds nothing to this one.
 */
public interface DailyPredictionsDao {

    Completable insert(DailyPrediction prediction);

    /** The first row saved for the date, or empty. */
    Maybe<DailyPrediction> findById(String date);

    default Completable insertPrediction(String value, String date) {
        return insert(new DailyPrediction(value, date));
    }

    default Maybe<DailyPrediction> getPrediction(String date) {
        return findById(date);
    }
}
