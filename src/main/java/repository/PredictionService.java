package repository;

/**
 * The remote astrology service (members in api.PredictionService, the older name of the same
 * interface).
 */
public interface PredictionService extends api.PredictionService {
}
