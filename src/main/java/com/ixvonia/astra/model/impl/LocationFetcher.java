/*
 * A Single source, shared as one instance, that asks the functions service's geolocation endpoint
 * for the caller's approximate location and emits it as a Location. The base URL comes from the
 * functions.api.url system property, or a built-in default when that is unset. The call is
 * blocking and runs on whichever thread subscribes.
 */
package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.pojo.Location;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.util.List;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.text.StringsKt;

public final class LocationFetcher implements SingleOnSubscribe {
    public static final LocationFetcher INSTANCE
            = new LocationFetcher();

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String json;
        json=null;
        OkHttpClient client = new OkHttpClient();

        try {
            Request.Builder builder = new Request.Builder();
            builder.url(System.getProperty("functions.api.url", "https://cloud-functions.example") + "/geolocation");
            Call call = client.newCall(builder.build());
            okhttp3.Response response = call.execute();
            ResponseBody body = response.body();
            if (body != null)
                json = body.string();
            if (json != null) {
                JSONObject jResponse = new JSONObject(json);
                String cityLatLong = jResponse.optString("cityLatLong");
                // Split "lat,lon" on commas
                List list = StringsKt.split(cityLatLong, new String[]{","}, false,
                        0);
                // "40.4,-3.7" yields 40.4 and -3.7. optString returns an empty string when
                // cityLatLong is absent; then, or when there is no comma, parsing throws, and the
                // catch passes the exception to onError.
                double lat = Double.parseDouble((String)list.get(0));
                double lon = Double.parseDouble((String)list.get(1));
                Location location = new Location(lat, lon);
                emitter.onSuccess(location);
            } else {
                // A response with no body ends in this error instead of a location.
                Exception re = new Exception("Region desconocida");
                emitter.onError(re);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
