package com.ixvonia.astra.model.impl;

/**
 * Extracts the prediction from a FirebasePredictionResponse. Any other input type makes the cast
 * throw.
 */
public final class FirebasePredictionMapper implements u8.e_2 {
    public static final FirebasePredictionMapper INSTANCE
            = new FirebasePredictionMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.FirebasePredictionResponse response =
                (ApiServiceImpl.FirebasePredictionResponse) it;
        return response.getPrediction();
    }
}
