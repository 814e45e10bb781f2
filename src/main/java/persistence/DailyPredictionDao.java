/*
 * Declares daily prediction storage as Rx types: insertPrediction builds the entity from a value
 * and a date and hands it to insert.
 */
package persistence;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The DailyPrediction table.
 */
public interface DailyPredictionDao {

    Completable insert(DailyPrediction prediction);

    /** The first row saved for the date, or empty. */
    Maybe<DailyPrediction> findById(String date);

    default Completable insertPrediction(String value, String date) {
        return insert(new DailyPrediction(value, date));
    }
}
