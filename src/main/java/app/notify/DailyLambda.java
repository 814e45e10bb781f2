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

import q8.n_2;
import q8.p_2;

import x2.f_2;

/**
 * One class backs several callbacks. The constructor sets kind, and kind fixes the runtime types
 * of first and second: 0 worker and Date, 1 texts and language, 2 presenter and Date, 3 owner and
 * Iterable.
 */
public final class DailyLambda
        implements u8.e_2, p_2, d4.b_2.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 0 maps a zodiac number to predictions for the captured date. Any other kind takes the
     * default branch, which needs first to be a FeaturesPresenter and second a Date.
     */
    @Override public Object a(Object obj) {
        switch (this.kind) {
            case 0: {
                final Integer zodiac = (Integer) obj;
                f_2.d(this.first, "this$0");
                f_2.d(this.second, "$date");
                f_2.d(zodiac, "zodiac");
                final PredictionService service = ((GetPredictionsWorker) this.first).apiService;
                // apiService is read when the call runs, not when this object is built. If it is
                // still null, this branch never returns normally.
                if(service != null)
                    return service.getDailyPrediction(zodiac,(Date)this.second,1);
                else{
                    f_2.g("apiService");
                    throw null;
                }
            }
            default: {
                FeaturesPresenter presenter = (FeaturesPresenter) this.first;
                Date date = (Date)this.second;
                final String name = (String) obj;
                f_2.d(presenter, "this$0");
                f_2.d(date, "$date");
                f_2.d(name, "name");
                return presenter.repository.getNumerology(name,date);
            }
        }
    }

    /**
     * Needs the kind 3 constructor: first a b4.h_2 and second an Iterable. Always returns null.
     */
    @Override public Object b() {
        ((b4.h_2)this.first).c.j((Iterable)this.second);
        return null;
    }

    // Translates the texts with the Google Translation API and emits the translated texts.
    @Override public void d(n_2 emitter) {
        final List <String> texts = (List<String>) this.first;
        final String language = (String) this.second;
        f_2.d(texts, "$texts");
        f_2.d(language, "$language");
        // A new client is built on every call, so no client is shared between emissions.
        final OkHttpClient httpClient = new OkHttpClient();
            try {
                final JSONArray strings = new JSONArray();
                // The order of texts is kept in "q", and the results are read back by position.
                // The output list therefore lines up with the input, and an empty list sends an
                // empty "q".
                for (final String text : texts) strings.put(text);
                final JSONObject postJson = new JSONObject();
                postJson.put("q", strings);
                postJson.put("target", language);
                Request.Builder builder = new Request.Builder();
                builder.url(System.getProperty("translate.api.url", "https://translation.googleapis.com") + "/language/translate/v2?key=YOUR_API_KEY");
                String postjson = postJson.toString();
                f_2.c(postjson,"postJson.toString()");
                MediaType.Companion z = MediaType.Companion;
                MediaType mediatype = z.get("application/json; charset=utf-8");
                f_2.d(postjson,"$this$toRequestBody");
                Charset charset = y9.a_2.a;
                // If the media type yields no charset, one is appended to the type and the default
                // charset is kept. Otherwise the body is encoded with the type's own charset, so
                // the bytes and the header agree.
                Charset contentType = mediatype.charset(null);
                if (contentType == null) {
                    mediatype = z.parse(mediatype + "; charset=utf-8");
                }else charset = contentType;
                byte[] bytes = postjson.getBytes(charset);
                f_2.c(bytes,"(this as java.lang.String).getBytes(charset)");
                int bytescount = bytes.length;
                f_2.d(bytes, "$this$toRequestBody");
                RequestBody requestBody = RequestBody.create(bytes, mediatype, 0, bytescount);
                f_2.d(requestBody,"body");
                builder.method("POST",requestBody);
                // Any exception from building, sending or parsing is caught at the end and passed
                // to emitter as an error, so d itself never throws.
                Response response = httpClient.newCall(builder.build()).execute();
                // Only status 200 counts as success. Any other status emits an error whose message
                // is the response body text, or null when there is no body.
                if(response.code() == 200){
                    ResponseBody body = response.body();
                    String str = body == null ? null : body.string();
                    // A null body string and a missing data.translations each emit an error
                    // instead of a list.
                    if(str != null){
                        JSONObject object = new JSONObject(str);
                        JSONObject data = object.optJSONObject("data");
                        JSONArray translation = data == null ? null : data.optJSONArray("translations");
                        if(translation == null){
                            Exception exception = new Exception("El servicio no retorno ninguna traduccion.");
                            ((c9.a_2.a_3) emitter).a(exception);
                        } else{
                            int jsonLength = translation.length();
                            ArrayList <String> translations = new ArrayList<String>(jsonLength);
                            for(int i = 0;i < jsonLength;i++){
                                JSONObject optJSONObject = translation.optJSONObject(i);
                                // A missing entry or missing translatedText becomes "", so the
                                // list has exactly one element per returned entry.
                                String object1 = optJSONObject == null ? null : optJSONObject.optString("translatedText");
                                translations.add(object1 == null ? "" : object1);
                            }
                            ((c9.a_2.a_3) emitter).b(translations);
                        }
                    }else {
                        Exception exception = new Exception("El servicio no retorno un json valido");
                        ((c9.a_2.a_3) emitter).a(exception);
                    }
                }else{
                    ResponseBody errorBody;
                    Exception exception = new Exception((errorBody = response.body()) == null ? null : errorBody.string());
                    ((c9.a_2.a_3) emitter).a(exception);
                }
            }catch (final Exception e){
                ((c9.a_2.a_3) emitter).a(e);
            }
    }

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

    public DailyLambda(final b4.h_2 owner, final Iterable iterable) {
        this.kind = 3;
        this.first = owner;
        this.second = iterable;
    }
}
