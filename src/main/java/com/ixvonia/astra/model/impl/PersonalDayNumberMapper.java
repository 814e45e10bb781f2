package com.ixvonia.astra.model.impl;

/**
 * Unwraps a PersonalDayNumberResponse to its response. Any other input type fails the cast.
 */
public final class PersonalDayNumberMapper implements u8.e_2 {
    public static final PersonalDayNumberMapper INSTANCE
            = new PersonalDayNumberMapper();

    @Override
    public final Object a(Object it) {
        ApiServiceImpl.PersonalDayNumberResponse response =
                (ApiServiceImpl.PersonalDayNumberResponse) it;
        return response.getResponse();
    }
}
