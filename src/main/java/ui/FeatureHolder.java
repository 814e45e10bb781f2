package ui;

/**
 * One numerology feature row. view.FeatureItemView is the same interface.
 */
public interface FeatureHolder {

    void setTitle(String text);
    void setDescription(String text);
    void setSummary(String text);
}
