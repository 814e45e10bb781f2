package com.ixvonia.astra.model.impl;

import android.util.Log;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;

import ea.b0_2;
import ea.d0_2;
import ea.e0_2;
import ea.g0_2;
import ea.h0_2;
import ea.z_2;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Three constructors reuse these two fields. They hold text and language for translation, or a
 * name and device info, or a scheduler and transport context. Each method casts them to its own
 * types.
 */
public final class TextTranslator implements q8.p_2, q8.d_2, d4.b_2.a_2 {
    public final Object text;
    public final Object language;

    @Override
    public Object b() {
        b4.h_2 scheduler = (b4.h_2) this.text;
        x3.h_2 transportContext = (x3.h_2) this.language;
        return scheduler.c.E(transportContext);
    }

    /**
     * Only valid for the constructor taking device info and a name. That constructor puts the name
     * in text and the device info in language.
     */
    @Override
    public void c(q8.b_2 emitter) {
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.language;
        String name = (String) this.text;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.namePreferenceKey), name).apply();
        ((y8.a_2.a_3) emitter).a();
    }

    /**
     * Posts {"q": text, "lang": language} as JSON and emits the "translation" field of the reply.
     */
    @Override
    public void d(q8.n_2 emitter) {
        String json = null;
        String text = (String) this.text;
        String language = (String) this.language;
        String responseText;
        b0_2 client = new b0_2();
        try {
            JSONObject postJson = new JSONObject();
            postJson.put("q", text);
            postJson.put("lang", language);
            d0_2.a_2 builder = new d0_2.a_2();
            builder.e("https://cloud-functions.example/translateTexts");
            String postText = postJson.toString();
            // Encode the JSON body, appending a UTF-8 charset when the media type names none
            z_2.a_2 mediaTypeCompanion = z_2.f;
            z_2 mediaType = z_2.a_2.a("application/json; charset=utf-8");
            Charset charset = y9.a_2.a;
            Pattern pattern = z_2.d;
            // A charset named in the media type takes precedence. Since this one declares utf-8,
            // the body is encoded as UTF-8 either way.
            Charset mediaCharset = mediaType.a(null);
            if (mediaCharset == null) {
                mediaType = z_2.a_2.b(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
            byte[] bytes = postText.getBytes(charset);
            int length = bytes.length;
            fa.c_2.b(bytes.length, 0, length);
            e0_2 requestBody = new e0_2(bytes, mediaType, length, 0);
            builder.c("POST", requestBody);
            ia.e_2 call = (ia.e_2) client.c(builder.a());
            g0_2 response = call.b();
            // Only status 200 counts as success. Any other status emits an error whose message is
            // the response body.
            if(response.r == 200) {
                h0_2 body = response.u;
                if (body != null)
                    json = body.N();
                responseText = json;
                if (json != null) {
                    // Logs the full raw reply before it is parsed.
                    Log.i("ASTRO", responseText);
                }
                if (json != null) {
                    // A reply without "translation" is still emitted as a success, not as an
                    // error.
                    responseText = new JSONObject(json).optString("translation");
                    c9.a_2.a_3 translationEmitter = (c9.a_2.a_3) emitter;
                    translationEmitter.b(responseText);
                } else {
                    Exception json_null = new Exception("El servicio no retorno un json valido");
                    c9.a_2.a_3 errorEmitter = (c9.a_2.a_3) emitter;
                    errorEmitter.a(json_null);
                }
            }else{
                h0_2 body = response.u;
                Exception response_error = new Exception(body != null ? body.N() : json);
                c9.a_2.a_3 errorEmitter = (c9.a_2.a_3) emitter;
                errorEmitter.a(response_error);
            }
        } catch (Exception e) {
            c9.a_2.a_3 errorEmitter = (c9.a_2.a_3) emitter;
            errorEmitter.a(e);
        }
    }

    public TextTranslator(b4.h_2 scheduler, x3.h_2 transportContext) {
        this.text = scheduler;
        this.language = transportContext;
    }

    public TextTranslator(DeviceInfoImpl deviceInfo, String name) {
        this.language = deviceInfo;
        this.text = name;
    }

    public TextTranslator(String text, String language) {
        this.text = text;
        this.language = language;
    }
}
