/*
 * A Single source that fetches one day's prediction for a zodiac sign from a remote astrology
 * service and fills the Prediction passed at construction. The request is a blocking GET built
 * from serviceName, zodiac and dateText. The body's response object sets the total, description
 * and zodiac and appends one Score per category key it contains. The same Prediction object is
 * emitted, so scores from every successful subscription are added to the same list. Exceptions
 * record the service, date and zodiac as Crashlytics custom keys before the error is emitted.
 */
package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.pojo.Prediction;
import com.ixvonia.astra.model.pojo.Score;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.util.Date;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class PredictionFetcher implements SingleOnSubscribe {
    public final String serviceName;
    /**
     * Sent unchanged as the zodiac query value.
     */
    public final int zodiac;
    /**
     * Sent unchanged as the date query value; date below is only used as a crash report key.
     */
    public final String dateText;
    public final Prediction prediction;
    public final Date date;

    public PredictionFetcher(String serviceName, int zodiac, String dateText, 
            Prediction prediction, Date date) {
        this.serviceName = serviceName;
        this.zodiac = zodiac;
        this.dateText = dateText;
        this.prediction = prediction;
        this.date = date;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String json=null;
        OkHttpClient client = new OkHttpClient();
        try {
            Request.Builder builder = new Request.Builder();
            // The base URL comes from the astro.api.url system property or a default, and
            // serviceName becomes the last path segment of the prediction route.
            builder.url(System.getProperty("astro.api.url", "https://api.vedicastroapi.com") + "/json/prediction/"+serviceName+"?zodiac=" + zodiac + "&show_same=true&date=" + dateText + "&type=big&api_key=YOUR_API_KEY");
            Call call = client.newCall(builder.build());
            okhttp3.Response response = call.execute();
            ResponseBody body = response.body();
            if (body != null)
                json = body.string();
            if (json != null) {
                JSONObject jResponse = new JSONObject(json);
                // Without a response object, the prediction is emitted with none of its fields
                // changed.
                if(jResponse.has("response")){
                    JSONObject jSubResponse = jResponse.getJSONObject("response");
                    // optInt and optString give 0 and an empty string when a key is missing.
                    prediction.setTotal(jSubResponse.optInt("total_score"));
                    prediction.setDescription(jSubResponse.optString("bot_response"));
                    prediction.setZodiac(jSubResponse.optString("zodiac"));
                    // Each category is added only when present, in this fixed order. getInt throws
                    // for a value that is not numeric, which sends control to the catch.
                    if(jSubResponse.has("physique"))
                        prediction.getScores().add(new Score("physique",jSubResponse.getInt("physique")));
                    if(jSubResponse.has("status"))
                        prediction.getScores().add(new Score("status",jSubResponse.getInt("status")));
                    if(jSubResponse.has("finances"))
                        prediction.getScores().add(new Score("finances",jSubResponse.getInt("finances")));
                    if(jSubResponse.has("relationship"))
                        prediction.getScores().add(new Score("relationship",jSubResponse.getInt("relationship")));
                    if(jSubResponse.has("career"))
                        prediction.getScores().add(new Score("career",jSubResponse.getInt("career")));
                    if(jSubResponse.has("travel"))
                        prediction.getScores().add(new Score("travel",jSubResponse.getInt("travel")));
                    if(jSubResponse.has("family"))
                        prediction.getScores().add(new Score("family",jSubResponse.getInt("family")));
                    if(jSubResponse.has("friends"))
                        prediction.getScores().add(new Score("friends",jSubResponse.getInt("friends")));
                    if(jSubResponse.has("health"))
                        prediction.getScores().add(new Score("health",jSubResponse.getInt("health")));


                }

                emitter.onSuccess(prediction);
            } else {
                // A missing body skips the catch, so this error is emitted without the Crashlytics
                // keys.
                RuntimeException re = new NullPointerException("Error daily sun, json null");
                emitter.onError(re);
            }
        } catch (Exception e) {
            // Any exception from the request, the JSON parsing or the score reading sets these
            // three keys, and then goes to onError.
            FirebaseCrashlytics.getInstance().core.setCustomKey("service", "getPrediction");
            FirebaseCrashlytics.getInstance().core.setCustomKey("date", date.toString());
            FirebaseCrashlytics.getInstance().core.setCustomKey("zodiac", Integer.toString(zodiac));
            emitter.onError(e);
        }
    }
}
