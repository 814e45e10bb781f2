/*
 * A stateless Rx function, shared as one instance, that returns getResponse() of an
 * ApiServiceImpl.PredictionResponse, exactly as PredictionResponseMapper does.
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class PredictionResponseAltMapper implements Function {
    public static final PredictionResponseAltMapper INSTANCE =
            new PredictionResponseAltMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.PredictionResponse response = (ApiServiceImpl.PredictionResponse) it;
        return response.getResponse();
    }
}
