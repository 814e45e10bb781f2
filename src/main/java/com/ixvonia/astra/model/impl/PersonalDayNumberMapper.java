/*
 * A stateless Rx function, shared as one instance, that casts its input to
 * ApiServiceImpl.PersonalDayNumberResponse and returns getResponse().
 */
package com.ixvonia.astra.model.impl;

import io.reactivex.rxjava3.functions.Function;

public final class PersonalDayNumberMapper implements Function {
    public static final PersonalDayNumberMapper INSTANCE
            = new PersonalDayNumberMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.PersonalDayNumberResponse response =
                (ApiServiceImpl.PersonalDayNumberResponse) it;
        return response.getResponse();
    }
}
