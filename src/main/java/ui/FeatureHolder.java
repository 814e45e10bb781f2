/*
 * Three text setters that a feature row implements to show one item.
 */
package ui;

/**
 * One numerology feature row.
 */
public interface FeatureHolder {

    void setTitle(String text);
    void setDescription(String text);
    void setSummary(String text);
}
