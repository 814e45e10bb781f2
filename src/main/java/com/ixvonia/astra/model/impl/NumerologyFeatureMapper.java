/*
 * A stateless Rx function, shared as one instance, that flattens an
 * ApiServiceImpl.NumerologyResponse into a list of FeatureItem values. The order is destiny,
 * personality, attitude, character, soul, agenda, purpose.
 */
package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.pojo.FeatureItem;
import io.reactivex.rxjava3.functions.Function;

public final class NumerologyFeatureMapper implements Function {
    public static final NumerologyFeatureMapper INSTANCE
            = new NumerologyFeatureMapper();

    @Override
    public final Object apply(Object it) {
        ApiServiceImpl.NumerologyResponse response =
                (ApiServiceImpl.NumerologyResponse) it;
        // When getResponse() is null, every slot is null, so the list still has seven entries.
        // Arrays.asList returns a fixed-size list backed by this array, so callers cannot add or
        // remove entries.
        FeatureItem[] items = {
                response.getResponse() == null ? null : response.getResponse()
                        .getDestiny(),
                response.getResponse() == null ? null : response.getResponse()
                        .getPersonality(),
                response.getResponse() == null ? null : response.getResponse()
                        .getAttitude(),
                response.getResponse() == null ? null : response.getResponse()
                        .getCharacter(),
                response.getResponse() == null ? null : response.getResponse()
                        .getSoul(),
                response.getResponse() == null ? null : response.getResponse()
                        .getAgenda(),
                response.getResponse() == null ? null : response.getResponse()
                        .getPurpose()
        };
        return java.util.Arrays.asList(items);
    }
}
