/*
 * Packs several callback bodies into one object whose constructor records a kind and two captured
 * values. As an RxJava Function, kind 0 maps a zodiac Integer to the worker's daily-prediction
 * request for the captured date, and the default branch maps a name to the presenter repository's
 * numerology lookup for the captured date. As a SingleOnSubscribe, subscribe posts the captured
 * texts to the translation endpoint and emits the translated strings. As a CriticalSection,
 * execute records the captured events as successful in the uploader's event store. Each method
 * casts first and second to the types its constructor stored, so the constructor used must match
 * the method called.
 */
package app.notify;

import repository.PredictionService;

import app.astra.presenter.FeaturesPresenter;

import com.ixvonia.astra.dailynotification.GetPredictionsWorker;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;


import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * One class backs several callbacks. The constructor sets kind, and kind fixes the runtime types
 * of first and second: 0 worker and Date, 1 texts and language, 2 presenter and Date, 3 uploader and
 * Iterable.
 */
public final class DailyLambda
        implements Function, SingleOnSubscribe, SynchronizationGuard.CriticalSection {
    /**
     * Selects the branch in apply and is set by the constructor overload chosen; being final, it
     * never changes after construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                final Integer zodiac = (Integer) obj;
                Intrinsics.checkNotNullParameter(this.first, "this$0");
                Intrinsics.checkNotNullParameter(this.second, "$date");
                Intrinsics.checkNotNullParameter(zodiac, "zodiac");
                // apiService is read when the zodiac arrives rather than captured at construction,
                // so the value used is whatever the worker holds at that moment.
                final PredictionService service = ((GetPredictionsWorker) this.first).apiService;
                if(service != null)
                    return service.getDailyPrediction(zodiac,(Date)this.second,1);
                else{
                    // The Kotlin helper throws by itself; the throw null that follows only gives
                    // the compiler a terminating statement on this path.
                    Intrinsics.throwUninitializedPropertyAccessException("apiService");
                    throw null;
                }
            }
            // Reached for every kind other than 0 and reads the kind 2 fields, so first must be a
            // FeaturesPresenter and obj a String name.
            default: {
                FeaturesPresenter presenter = (FeaturesPresenter) this.first;
                Date date = (Date)this.second;
                final String name = (String) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(date, "$date");
                Intrinsics.checkNotNullParameter(name, "name");
                return presenter.repository.getNumerology(name,date);
            }
        }
    }

    /**
     * Needs the kind 3 constructor: first an Uploader and second an Iterable. Always returns null.
     */
    @Override public Object execute() {
        ((Uploader)this.first).eventStore.recordSuccess((Iterable)this.second);
        return null;
    }

    // Translates the texts with the Google Translation API and emits the translated texts.
    @Override public void subscribe(SingleEmitter emitter) {
        final List <String> texts = (List<String>) this.first;
        final String language = (String) this.second;
        Intrinsics.checkNotNullParameter(texts, "$texts");
        Intrinsics.checkNotNullParameter(language, "$language");
        // A new client is created for each subscription, so no connection state is shared between
        // calls.
        final OkHttpClient httpClient = new OkHttpClient();
            try {
                // Builds a body with fields q and target; for example texts ["hello","bye"] and
                // language "es" give q ["hello","bye"] with target "es".
                final JSONArray strings = new JSONArray();
                for (final String text : texts) strings.put(text);
                final JSONObject postJson = new JSONObject();
                postJson.put("q", strings);
                postJson.put("target", language);
                Request.Builder builder = new Request.Builder();
                // The translate.api.url system property replaces the base URL when set, and the
                // default host is used when it is unset.
                builder.url(System.getProperty("translate.api.url", "https://translation.googleapis.com") + "/language/translate/v2?key=YOUR_API_KEY");
                String postjson = postJson.toString();
                Intrinsics.checkNotNullExpressionValue(postjson,"postJson.toString()");
                MediaType.Companion z = MediaType.Companion;
                MediaType mediatype = z.get("application/json; charset=utf-8");
                Intrinsics.checkNotNullParameter(postjson,"$this$toRequestBody");
                Charset charset = kotlin.text.Charsets.UTF_8;
                // The media type above already names utf-8, so this returns that charset and the
                // else branch keeps it; only a type without a charset would be reparsed with one
                // appended, leaving charset at UTF-8.
                Charset contentType = mediatype.charset(null);
                if (contentType == null) {
                    mediatype = z.parse(mediatype + "; charset=utf-8");
                }else charset = contentType;
                byte[] bytes = postjson.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes,"(this as java.lang.String).getBytes(charset)");
                int bytescount = bytes.length;
                Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
                // Offset 0 and the full byte count make the request body the whole encoded JSON
                // string.
                RequestBody requestBody = RequestBody.create(bytes, mediatype, 0, bytescount);
                Intrinsics.checkNotNullParameter(requestBody,"body");
                builder.method("POST",requestBody);
                // Any exception from building, sending or parsing is caught at the end and passed
                // to emitter as an error, so subscribe itself never throws.
                Response response = httpClient.newCall(builder.build()).execute();
                // Only status 200 is parsed; any other code becomes an error whose message is the
                // response body text, or null when there is no body.
                if(response.code() == 200){
                    ResponseBody body = response.body();
                    // A missing body gives null here and is reported through the error in the else
                    // branch below.
                    String str = body == null ? null : body.string();
                    if(str != null){
                        JSONObject object = new JSONObject(str);
                        JSONObject data = object.optJSONObject("data");
                        // A missing data object and a missing translations array are handled
                        // alike, with an error emitted instead of an empty list.
                        JSONArray translation = data == null ? null : data.optJSONArray("translations");
                        if(translation == null){
                            Exception exception = new Exception("El servicio no retorno ninguna traduccion.");
                            emitter.onError(exception);
                        } else{
                            int jsonLength = translation.length();
                            ArrayList <String> translations = new ArrayList<String>(jsonLength);
                            for(int i = 0;i < jsonLength;i++){
                                JSONObject optJSONObject = translation.optJSONObject(i);
                                // Each entry contributes its translatedText; a non-object entry or
                                // an absent key yields an empty string, so the result keeps one
                                // item per returned entry, in order, e.g.
                                // [{"translatedText":"hola"},{}] gives ["hola",""].
                                String object1 = optJSONObject == null ? null : optJSONObject.optString("translatedText");
                                translations.add(object1 == null ? "" : object1);
                            }
                            emitter.onSuccess(translations);
                        }
                    }else {
                        Exception exception = new Exception("El servicio no retorno un json valido");
                        emitter.onError(exception);
                    }
                }else{
                    ResponseBody errorBody;
                    Exception exception = new Exception((errorBody = response.body()) == null ? null : errorBody.string());
                    emitter.onError(exception);
                }
            }catch (final Exception e){
                emitter.onError(e);
            }
    }

    /**
     * Kind 0 is the apply branch that turns a zodiac Integer into a prediction request for this
     * date.
     */
    public DailyLambda(final GetPredictionsWorker getPredictionsWorker, final Date date) {
        this.kind = 0;
        this.first = getPredictionsWorker;
        this.second = date;
    }

    public DailyLambda(final List<String> list, final String s) {
        this.kind = 1;
        this.first = list;
        this.second = s;
    }

    public DailyLambda(final FeaturesPresenter featuresPresenter, final Date date) {
        this.kind = 2;
        this.first = featuresPresenter;
        this.second = date;
    }

    /**
     * Kind 3 pairs with execute, which reads only first and second and ignores kind.
     */
    public DailyLambda(final Uploader uploader, final Iterable iterable) {
        this.kind = 3;
        this.first = uploader;
        this.second = iterable;
    }
}
