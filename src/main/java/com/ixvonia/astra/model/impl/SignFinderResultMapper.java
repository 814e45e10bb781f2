/*
 * A stateless Rx function, shared as one instance, that casts its input to
 * ApiServiceImpl.SignFinderResponse and returns getResponse().
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class SignFinderResultMapper implements Function {
    public static final SignFinderResultMapper INSTANCE = new SignFinderResultMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.SignFinderResponse response = (ApiServiceImpl.SignFinderResponse) it;
        return response.getResponse();
    }
}
