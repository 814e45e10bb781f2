/*
 * A stateless Rx function, shared as one instance, that casts its input to
 * ApiServiceImpl.MatchResponse and returns getResponse().
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class MatchResponseMapper implements Function {
    public static final MatchResponseMapper INSTANCE = new MatchResponseMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.MatchResponse response = (ApiServiceImpl.MatchResponse) it;
        return response.getResponse();
    }
}
