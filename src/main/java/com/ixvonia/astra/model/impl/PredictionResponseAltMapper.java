package com.ixvonia.astra.model.impl;

/**
 * Behaves exactly like PredictionResponseMapper: it unwraps a PredictionResponse to its response.
 */
public final class PredictionResponseAltMapper implements u8.e_2 {
    public static final PredictionResponseAltMapper INSTANCE =
            new PredictionResponseAltMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.PredictionResponse response = (ApiServiceImpl.PredictionResponse) it;
        return response.getResponse();
    }
}
