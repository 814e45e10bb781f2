/*
 * Declares text translation as Rx: one string, or a whole list, each returned in a Single.
 */
package repository;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Translates texts into the device language.
 */
public interface Translator {

    Single<String> translate(String text);

    Single<List<String>> translateList(List<String> texts);
}
