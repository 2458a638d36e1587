package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`.
 * The Android build generates this class in the app module; databinding-runtime does not ship it.
 * It registers the app's own mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.android.DataBinderMapperImpl());
    }
}
