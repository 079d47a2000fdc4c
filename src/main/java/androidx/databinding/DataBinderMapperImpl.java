/*
 * Registers the app's generated mapper with the merged mapper, so bindings for the app's layouts
 * can be found.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up: it holds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvonix.weq.riiwe.DataBinderMapperImpl());
    }
}
