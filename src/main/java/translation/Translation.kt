package translation

import com.ixvonia.astra.model.impl.TextTranslator
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Translates text into lang through the translation function (TextTranslator posts it) and waits
 * for the reply on the calling thread.
 */
@Suppress("UNCHECKED_CAST")
fun translateText(text: String, lang: String): String =
    Single.create(TextTranslator(text, lang) as SingleOnSubscribe<String>).blockingGet()

/**
 * Translates each text in order, one request per text.
 */
fun translateTexts(texts: List<String>, lang: String): List<String> =
    texts.map { translateText(it, lang) }
