package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, which the data binding compiler would generate: it merges
 * the app's mapper with those the app's mapper names as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solledex.wallasports.DataBinderMapperImpl());
  }
}
