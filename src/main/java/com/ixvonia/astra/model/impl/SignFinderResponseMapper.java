/*
 * A stateless Rx function, shared as one instance, that returns getResponse() of an
 * ApiServiceImpl.SignFinderResponse, the same as SignFinderResultMapper.
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class SignFinderResponseMapper implements Function {
    public static final SignFinderResponseMapper INSTANCE =
            new SignFinderResponseMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.SignFinderResponse response = (ApiServiceImpl.SignFinderResponse) it;
        return response.getResponse();
    }
}
