package persistence;

/**
 * The DailyPrediction table (members in app.data.DailyPredictionsDao).
 */
public interface DailyPredictionDao extends app.data.DailyPredictionsDao {
}
