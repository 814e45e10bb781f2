package com.ixvonia.astra.model.impl;

/**
 * Unwraps a SignFinderResponse to its inner response. Any other input type fails the cast.
 */
public final class SignFinderResponseMapper implements u8.e_2 {
    public static final SignFinderResponseMapper INSTANCE =
            new SignFinderResponseMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.SignFinderResponse response = (ApiServiceImpl.SignFinderResponse) it;
        return response.getResponse();
    }
}
