/*
 * A stateless Rx function, shared as one instance, that casts its input to
 * ApiServiceImpl.PredictionResponse and returns getResponse().
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class PredictionResponseMapper implements Function {
    public static final PredictionResponseMapper INSTANCE = new PredictionResponseMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.PredictionResponse response = (ApiServiceImpl.PredictionResponse) it;
        return response.getResponse();
    }
}
