/*
 * A Glide pass-through loader whose data is the model itself. The factory always returns the one
 * shared loader, and the loader claims every model and keys each request by the model. The fetcher
 * hands the model straight back to the callback, so nothing is read or converted.
 */
package app.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * One wildcard instance is shared across every Model type, which works because the loader
     * holds no state.
     */
    public static final UnitModelLoader<?> instance = new UnitModelLoader<>();

    @Deprecated
    public UnitModelLoader() {
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height,
                                            Options options) {
        // ObjectKey compares models with equals, so equal models share one key even if they are
        // different objects.
        return new ModelLoader.LoadData<>(new ObjectKey(model),
                new UnitFetcher<>(model));
    }

    @Override
    public boolean handles(Model unused) {
        // Returns true for every model, so this loader never turns a model down.
        return true;
    }

    public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final UnitModelLoaderFactory<?> instance = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // An unchecked cast of the shared wildcard instance; no new loader is made per build.
            return (ModelLoader<Model, Model>) UnitModelLoader.instance;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class UnitFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public UnitFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority,
                                  DataFetcher.DataCallback<? super Model> callback) {
            // Delivery is synchronous: onDataReady is called before loadData returns.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, so a subclass instance reports the subclass; a
            // null model would throw a NullPointerException at this point.
            return (Class<Model>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
