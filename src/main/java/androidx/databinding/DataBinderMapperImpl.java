package androidx.databinding;

/**
 * The root mapper the build generates for an app with data binding on: DataBindingUtil looks it
 * up by this name and it hands every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evdator.ebook.DataBinderMapperImpl());
    }
}
