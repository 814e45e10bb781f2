package repository;

/**
 * Translates texts into the device language (members in app.data.Translator).
 */
public interface Translator extends app.data.Translator {
}
