/*
 * Implements Translator by passing text and the device's language code to translateText or
 * translateTexts. When the language is "en", the input is returned unchanged without calling them.
 */
package com.ixvonia.astra.model.impl

import io.reactivex.rxjava3.core.Single
import repository.Translator
import translation.translateText
import translation.translateTexts
import java.util.Locale

class TextTranslatorImpl : Translator {

  override fun translate(text: String): Single<String> {

    // The language is read when translate is called, not when the Single is subscribed.
    val language = Locale.getDefault().language

    return if (language == "en") {

      Single.just(text)

    } else {

      Single.create { emitter ->
        emitter.onSuccess(translateText(text, language))
      }
    }
  }

  override fun translateList(texts: List<String>): Single<List<String>> {

    val language = Locale.getDefault().language

    // An empty list is returned as-is before the language is checked.
    return if (texts.isEmpty()) {

      Single.just(texts)

    } else if (language == "en") {

      Single.just(texts)

    } else {

      // The translation runs on the subscribing thread, and any exception it throws reaches
      // subscribers as an error.
      Single.create { emitter ->
        emitter.onSuccess(translateTexts(texts, language))
      }
    }
  }
}
