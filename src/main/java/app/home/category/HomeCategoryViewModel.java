/*
 * Holds a home category page's select type, an API client and the current list mode as observable
 * data.
 */
package app.home.category;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.CategorySelectType;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.data.AppPreferences;

/**
 * 홈 하위 카테고리 페이지의 모드 데이터
 */
public final class HomeCategoryViewModel {

    public final CategorySelectType selectType;
    public final HomeAPI api;
    public final CategorySelectType categoryType;
    /**
     * 리스트 모드 변경을 전달한다
     */
    public final MutableLiveData<Integer> listMode;

    public HomeCategoryViewModel(CategorySelectType type) {
        super();
        this.selectType = type;
        this.api = new HomeAPI();
        this.categoryType = this.selectType;
        this.listMode = new MutableLiveData<>();
        // Starts from the value saved in AppPreferences under the type's list-mode key, or 2 when
        // nothing is saved.
        this.listMode.setValue(Integer.valueOf(AppPreferences.instance.getInt(this.selectType.toListModeKey(), 2)));
    }

}
