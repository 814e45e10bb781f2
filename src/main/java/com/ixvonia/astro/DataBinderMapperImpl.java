/*
 * Resolves data-binding classes for sixteen layouts from a layout resource id or a root view tag.
 * getDataBinder turns the resource id into a local index from 1 to 16 through layoutIds, checks
 * that the view's tag is the root tag "layout/<name>_0" of that same layout, and constructs the
 * matching binding. getLayoutId goes the other way, from tag to resource id, through the lazily
 * loaded InnerLayoutIdLookup table. collectDependencies adds the base-adapters mapper as the one
 * dependency. Several layouts bind to classes named after their content rather than the layout, so
 * the switch is the only record of which class each layout gets.
 */
package com.ixvonia.astro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import binding.ActivityMainBindingImpl;
import binding.ActivityPreferencesBindingImpl;
import binding.ActivitySelectLocationBindingImpl;
import app.ui.binding.BirthFormBindingImpl;
import app.ui.binding.DailyResultBindingImpl;
import app.ui.binding.FeaturesBindingImpl;
import binding.ItemFeatureBindingImpl;
import binding.ItemPercentPredictionBindingImpl;
import app.ui.binding.NumberCardBindingImpl;
import app.ui.binding.NumerologyPagerBindingImpl;
import binding.PopupSpotifyBindingImpl;
import app.ui.binding.SignCompatibilityBindingImpl;
import binding.SignLogoBindingImpl;
import app.ui.binding.CarouselMatchBindingImpl;
import app.ui.binding.TabLayoutPagerBindingImpl;
import app.ui.binding.ZodiacPagerBindingImpl;

/**
 * Holds no instance state; both lookup tables are static and filled once, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local indices used below.
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 16 matches the entries below; adding a layout needs a new index here, a case in
        // getDataBinder and a tag in InnerLayoutIdLookup.
        layoutIds = new SparseIntArray(16);
        // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, which
        // getDataBinder reads as not handled.
        layoutIds.put(com.ixvonia.astra.R.layout.activity_main, 1);
        layoutIds.put( com.ixvonia.astra.R.layout.activity_preferences, 2);

        layoutIds.put( com.ixvonia.astra.R.layout.activity_select_location, 3);
        layoutIds.put( com.ixvonia.astra.R.layout.activity_welcome, 4);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_horoscope, 5);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_match, 6);


        layoutIds.put( com.ixvonia.astra.R.layout.fragment_match_results, 7);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_numerology, 8);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_numerology_tabs, 9);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_personal_day_numeric, 10);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_prediction, 11);
        layoutIds.put( com.ixvonia.astra.R.layout.fragment_prediction_page, 12);

        layoutIds.put( com.ixvonia.astra.R.layout.item_feature, 13);
        layoutIds.put( com.ixvonia.astra.R.layout.item_percent_prediction, 14);

        layoutIds.put( com.ixvonia.astra.R.layout.popup_spotify, 15);
        layoutIds.put( com.ixvonia.astra.R.layout.sign_logo, 16);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returns a fresh list holding one mapper, the data-binding base adapters.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.fragment_match gives 6, while an id not put into layoutIds gives 0 and
        // skips straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view from a listed layout without a tag throws at once instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // The _0 suffix marks the layout's root tag; a view inflated from another
                    // layout, such as one tagged "layout/activity_preferences_0" passed with the
                    // activity_main id, reaches the throw below.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 2: {
                    if("layout/activity_preferences_0".equals(tag)) {
                        return new ActivityPreferencesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
                }
                case 3: {
                    if("layout/activity_select_location_0".equals(tag)) {
                        return new ActivitySelectLocationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
                }
                // activity_welcome binds to BirthFormBindingImpl, so class names cannot be derived
                // from layout names here.
                case 4: {
                    if("layout/activity_welcome_0".equals(tag)) {
                        return new BirthFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                // From here to case 12 each fragment layout maps to a differently named class, for
                // example fragment_horoscope to TabLayoutPagerBindingImpl.
                case 5: {
                    if("layout/fragment_horoscope_0".equals(tag)) {
                        return new TabLayoutPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_horoscope is invalid. Received: " + tag);
                }
                case 6: {
                    if("layout/fragment_match_0".equals(tag)) {
                        return new CarouselMatchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
                }
                case 7: {
                    if("layout/fragment_match_results_0".equals(tag)) {
                        return new SignCompatibilityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_match_results is invalid. Received: " + tag);
                }
                case 8: {
                    if("layout/fragment_numerology_0".equals(tag)) {
                        return new FeaturesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_numerology is invalid. Received: " + tag);
                }
                case 9: {
                    if("layout/fragment_numerology_tabs_0".equals(tag)) {
                        return new NumerologyPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_numerology_tabs is invalid. Received: " + tag);
                }
                case 10: {
                    if("layout/fragment_personal_day_numeric_0".equals(tag)) {
                        return new NumberCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personal_day_numeric is invalid. Received: " + tag);
                }
                case 11: {
                    if("layout/fragment_prediction_0".equals(tag)) {
                        return new ZodiacPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prediction is invalid. Received: " + tag);
                }
                case 12: {
                    if("layout/fragment_prediction_page_0".equals(tag)) {
                        return new DailyResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prediction_page is invalid. Received: " + tag);
                }
                // Cases 13 to 16 use class names that follow their layout names.
                case 13: {
                    if("layout/item_feature_0".equals(tag)) {
                        return new ItemFeatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
                }
                case 14: {
                    if("layout/item_percent_prediction_0".equals(tag)) {
                        return new ItemPercentPredictionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_percent_prediction is invalid. Received: " + tag);
                }
                case 15: {
                    if("layout/popup_spotify_0".equals(tag)) {
                        return new PopupSpotifyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_spotify is invalid. Received: " + tag);
                }
                case 16: {
                    if("layout/sign_logo_0".equals(tag)) {
                        return new SignLogoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sign_logo is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from layoutIds; every listed layout either returns a
        // binding or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a listed layout only the first view's tag is checked for presence; afterwards null
        // is returned whether or not the tag was set, so no binding is built from a view array.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/activity_main_0", or 0 for a layout not listed
     * here.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The first call here loads InnerLayoutIdLookup, which fills its map in a static block;
        // later calls only read it. Example: "layout/sign_logo_0" gives R.layout.sign_logo, while
        // "layout/sign_logo_1" gives 0.
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * The layouts here declare no variables, so only BR._all (0) has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Example: 0 gives "_all", and any other id, such as 3, gives null.
        return localId == 0 ? "_all" : null;
    }

    /**
     * A holder class, so the tag map is built on first use of getLayoutId rather than when the
     * mapper loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys must match the tag strings tested in getDataBinder exactly, since a lookup miss
         * returns 0.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(16);

        static {
            sKeys.put("layout/activity_main_0", com.ixvonia.astra.R.layout.activity_main);
            sKeys.put("layout/activity_preferences_0", com.ixvonia.astra.R.layout.activity_preferences);
            sKeys.put("layout/activity_select_location_0", com.ixvonia.astra.R.layout.activity_select_location);
            sKeys.put("layout/activity_welcome_0", com.ixvonia.astra.R.layout.activity_welcome);
            sKeys.put("layout/fragment_horoscope_0", com.ixvonia.astra.R.layout.fragment_horoscope);
            sKeys.put("layout/fragment_match_0", com.ixvonia.astra.R.layout.fragment_match);
            sKeys.put("layout/fragment_match_results_0", com.ixvonia.astra.R.layout.fragment_match_results);
            sKeys.put("layout/fragment_numerology_0", com.ixvonia.astra.R.layout.fragment_numerology);
            sKeys.put("layout/fragment_numerology_tabs_0", com.ixvonia.astra.R.layout.fragment_numerology_tabs);
            sKeys.put("layout/fragment_personal_day_numeric_0", com.ixvonia.astra.R.layout.fragment_personal_day_numeric);
            sKeys.put("layout/fragment_prediction_0", com.ixvonia.astra.R.layout.fragment_prediction);
            sKeys.put("layout/fragment_prediction_page_0", com.ixvonia.astra.R.layout.fragment_prediction_page);
            sKeys.put("layout/item_feature_0", com.ixvonia.astra.R.layout.item_feature);
            sKeys.put("layout/item_percent_prediction_0", com.ixvonia.astra.R.layout.item_percent_prediction);
            sKeys.put("layout/popup_spotify_0", com.ixvonia.astra.R.layout.popup_spotify);
            sKeys.put("layout/sign_logo_0", com.ixvonia.astra.R.layout.sign_logo);
        }
    }
}
