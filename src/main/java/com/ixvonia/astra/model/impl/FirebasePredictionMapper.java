/*
 * A stateless Rx mapping function, shared as one instance, that casts its input to
 * ApiServiceImpl.FirebasePredictionResponse and returns getPrediction().
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class FirebasePredictionMapper implements Function {
    public static final FirebasePredictionMapper INSTANCE
            = new FirebasePredictionMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.FirebasePredictionResponse response =
                (ApiServiceImpl.FirebasePredictionResponse) it;
        return response.getPrediction();
    }
}
