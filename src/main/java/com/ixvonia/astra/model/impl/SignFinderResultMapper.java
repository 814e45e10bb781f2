package com.ixvonia.astra.model.impl;

/**
 * Does the same unwrapping as SignFinderResponseMapper. The input must be a SignFinderResponse.
 */
public final class SignFinderResultMapper implements u8.e_2 {
    public static final SignFinderResultMapper INSTANCE = new SignFinderResultMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.SignFinderResponse response = (ApiServiceImpl.SignFinderResponse) it;
        return response.getResponse();
    }
}
