/*
 * Translates a text through a POST to the functions service's translateTexts endpoint, stores a
 * user name preference, or reports whether an uploader has pending events, depending on the
 * constructor. The translation path builds a JSON body with q and lang and sends it in a blocking
 * call on the subscribing thread. On status 200 it emits the body's translation field; any other
 * status and every exception go to onError.
 */
package com.ixvonia.astra.model.impl;

import android.util.Log;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Three constructors reuse these two fields. They hold text and language for translation, or a
 * name and device info, or an uploader and transport context. Each method casts them to its own
 * types.
 */
public final class TextTranslator implements SingleOnSubscribe, CompletableOnSubscribe, SynchronizationGuard.CriticalSection {
    public final Object text;
    public final Object language;

    /**
     * Needs the Uploader constructor. Returns the event store's hasPendingEventsFor answer as the
     * critical section's result.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.text;
        TransportContext transportContext = (TransportContext) this.language;
        return uploader.eventStore.hasPendingEventsFor(transportContext);
    }

    /**
     * Needs the DeviceInfoImpl constructor. Stores the name under the name preference key, and
     * completion does not wait for the disk write.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.language;
        String name = (String) this.text;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.namePreferenceKey), name).apply();
        emitter.onComplete();
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        String json = null;
        // Needs the two-String constructor. With the other constructors, these casts throw before
        // the try, because String is final.
        String text = (String) this.text;
        String language = (String) this.language;
        String responseText;
        OkHttpClient client = new OkHttpClient();
        try {
            JSONObject postJson = new JSONObject();
            postJson.put("q", text);
            postJson.put("lang", language);
            Request.Builder builder = new Request.Builder();
            builder.url(System.getProperty("functions.api.url", "https://cloud-functions.example") + "/translateTexts");
            String postText = postJson.toString();
            // Encode the JSON body, appending a UTF-8 charset when the media type names none
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            Charset charset = kotlin.text.Charsets.UTF_8;
            // The media type already names utf-8, so mediaCharset is UTF-8 and the parse branch is
            // not taken. The body is the UTF-8 bytes of the JSON text, and offset 0 with the full
            // length sends the whole array.
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
            byte[] bytes = postText.getBytes(charset);
            int length = bytes.length;
            RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);
            builder.method("POST", requestBody);
            Call call = client.newCall(builder.build());
            okhttp3.Response response = call.execute();
            // Only status 200 counts as success.
            if(response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null)
                    json = body.string();
                responseText = json;
                if (json != null) {
                    // Logs the raw response body under the ASTRO tag before parsing.
                    Log.i("ASTRO", responseText);
                }
                if (json != null) {
                    // optString gives an empty string when translation is missing, so a success
                    // can carry an empty translation.
                    responseText = new JSONObject(json).optString("translation");
                    emitter.onSuccess(responseText);
                } else {
                    Exception json_null = new Exception("El servicio no retorno un json valido");
                    emitter.onError(json_null);
                }
            }else{
                ResponseBody body = response.body();
                // The message is the error body's text, or null when there is no body, because
                // json is still null on this path.
                Exception response_error = new Exception(body != null ? body.string() : json);
                emitter.onError(response_error);
            }
        } catch (Exception e) {
            // Network, I/O and JSON exceptions from any step end here and go to onError.
            emitter.onError(e);
        }
    }

    /**
     * Pairs with execute().
     */
    public TextTranslator(Uploader uploader, TransportContext transportContext) {
        this.text = uploader;
        this.language = transportContext;
    }

    /**
     * Pairs with the Completable subscribe(). The device info goes into language and the name into
     * text.
     */
    public TextTranslator(DeviceInfoImpl deviceInfo, String name) {
        this.language = deviceInfo;
        this.text = name;
    }

    /**
     * Pairs with the Single subscribe(), the translation request.
     */
    public TextTranslator(String text, String language) {
        this.text = text;
        this.language = language;
    }
}
