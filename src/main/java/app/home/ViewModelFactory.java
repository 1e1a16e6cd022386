/*
 * Factory that ignores the requested class and always builds a CategorySelectViewModel from the
 * owner fragment's category type, so callers must request that class or one of its supertypes.
 */
package app.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.db.data.CategorySelectType;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final BaseHomeFragment owner;

    public ViewModelFactory(BaseHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CategorySelectViewModel(this.owner.getCategoryType());
    }
}
