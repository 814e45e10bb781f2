/*
 * A merged mapper that registers exactly one delegate when constructed, so every binding lookup is
 * answered by that delegate.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data binding build writes it per app; it
 * hands every lookup to the app's own mapper, com.ixvonia.astro.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvonia.astro.DataBinderMapperImpl());
    }
}
