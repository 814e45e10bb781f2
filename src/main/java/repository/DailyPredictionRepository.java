/*
 * Declares saving and reading one prediction text per date string; a read gives a Maybe, which may
 * end without a value.
 */
package repository;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The day's prediction text kept on the device, by date.
 */
public interface DailyPredictionRepository {

    Completable savePrediction(String prediction, String date);

    Maybe<DailyPrediction> getPrediction(String date);
}
