package app.data;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Translates texts into the device language. repository.Translator is the name the app's classes
 * use; it adds nothing to this one.
 */
public interface Translator {

    Single<String> translate(String text);

    Single<List<String>> translateList(List<String> texts);
}
