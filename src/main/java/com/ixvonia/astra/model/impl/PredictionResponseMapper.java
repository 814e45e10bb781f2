package com.ixvonia.astra.model.impl;

/**
 * Unwraps a PredictionResponse to its response. The cast fails for any other input.
 */
public final class PredictionResponseMapper implements u8.e_2 {
    public static final PredictionResponseMapper INSTANCE = new PredictionResponseMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.PredictionResponse response = (ApiServiceImpl.PredictionResponse) it;
        return response.getResponse();
    }
}
