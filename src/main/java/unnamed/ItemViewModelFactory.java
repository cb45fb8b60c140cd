/*
 * Creates view models by reflection, passing the stored Application and ContentItem. The Factory
 * subclasses of DownloadStateViewModel, PurchaseViewModel and RelatedItemsViewModel only forward
 * their arguments here.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes an item's view model through its (Application, ContentItem) constructor.
 */
public class ItemViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final ContentItem item;

    public ItemViewModelFactory(Application application, ContentItem item) {
        this.application = application;
        this.item = item;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // The class needs a public constructor taking exactly (Application, ContentItem).
            // Otherwise, or if the constructor throws, the reflection error is rethrown wrapped in
            // IllegalArgumentException.
            return modelClass.getConstructor(Application.class, ContentItem.class).newInstance(application, item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
