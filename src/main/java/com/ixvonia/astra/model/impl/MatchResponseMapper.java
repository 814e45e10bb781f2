package com.ixvonia.astra.model.impl;

/**
 * Unwraps a MatchResponse to its response. Other input types fail the cast.
 */
public final class MatchResponseMapper implements u8.e_2 {
    public static final MatchResponseMapper INSTANCE = new MatchResponseMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.MatchResponse response = (ApiServiceImpl.MatchResponse) it;
        return response.getResponse();
    }
}
